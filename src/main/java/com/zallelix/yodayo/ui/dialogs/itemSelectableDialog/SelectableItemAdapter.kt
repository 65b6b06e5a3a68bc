/*
 * Shows ISelectableItem rows in a RecyclerView from a private list that refresh replaces in one
 * step. Each holder registers its click handler once, when it is created. The handler looks up the
 * item by the position reported at click time, so a reused holder forwards whatever item it
 * currently shows to OnItemClickListener.
 */
package com.zallelix.yodayo.ui.dialogs.itemSelectableDialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemSelectableBinding
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition

class SelectableItemAdapter(
    private val items: ArrayList<ISelectableItem>,
    private val itemClickListener: OnItemClickListener
) : RecyclerView.Adapter<SelectableItemAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: ISelectableItem)
    }

    inner class ViewHolder(val binding: ItemSelectableBinding) :
        RecyclerView.ViewHolder(binding.root) {


        init {
            binding.root.setOnClickListenerWithValidPosition(this) { pos ->
                val item = items[pos]
                itemClickListener.onItemClick(item)
            }
        }

        fun bind(item: ISelectableItem) {
            // A String displayName is shown as it is and an Int is treated as a string resource
            // id. Any other type leaves the title untouched, so a reused row keeps the previous
            // item's text.
            when (val name = item.displayName) {
                is String -> {
                    binding.title.text = name
                }

                is Int -> {
                    binding.title.text = binding.root.context.resources.getString(name)

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            DataBindingUtil.inflate<ItemSelectableBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_selectable,
                parent, false
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * The list is cleared and refilled in place because items is a val. notifyDataSetChanged then
     * rebinds every row.
     */
    fun refresh(items: ArrayList<ISelectableItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
