/*
 * Backs a RecyclerView with a list of untyped items and uses the shared BaseViewHolder type for
 * its rows; the row count is read from the list's current size on each call.
 */
package com.zallelix.yodayo.ui.screens.purchases.placeHolder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder

class PurchasesAdapter(val items:ArrayList<Any>) :RecyclerView.Adapter<BaseViewHolder<*>>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        TODO("Not yet implemented")
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        TODO("Not yet implemented")
    }

}
