/*
 * Shows UIImageGeneratorModel items as cards and sends taps to an IModelSelectionListener. The
 * adapter owns and mutates its items list. refresh replaces the list with a copy, and submitMyList
 * replaces or extends it by a page. Each of these redraws every row with notifyDataSetChanged. A
 * holder reads its model from items by position when tapped, so taps follow changes to the list.
 */
package com.zallelix.yodayo.ui.screens.generation.viewAll

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemGenerationModelPreviewFullWidthV2Binding
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition

/**
 * The checkpoints as grid cards. Tapping the selected one opens its details; any other is
 * selected.
 */
class ImageGenerationModelsFullWidthAdapter(
    val items: ArrayList<UIImageGeneratorModel>,
    val listener: IModelSelectionListener
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * The host decides what both calls mean; ModelHubFragment opens the details for either.
     */
    interface IModelSelectionListener {
        fun selectModel(model: UIImageGeneratorModel)
        fun showModelDetails(item: UIImageGeneratorModel)
    }

    /**
     * The list is copied, so items never becomes the caller's list.
     */
    fun refresh(list: ArrayList<UIImageGeneratorModel>) {
        // The copy is made first, so passing items itself as list doesn't end empty: clear would
        // otherwise empty the source before addAll.
        val copy = ArrayList(list)
        items.clear()
        items.addAll(copy)
        notifyDataSetChanged()
    }

    /**
     * A first page replaces the items and later pages append.
     */
    fun submitMyList(page: UIPaginatedPage<UIImageGeneratorModel>) {
        // Example: a first page of 20 leaves 20 items, and a following page of 20 makes 40.
        if (page.firstPage) items.clear()
        items.addAll(page.items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return ModelViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_generation_model_preview_full_width_v2,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // onCreateViewHolder only makes ModelViewHolder, so this is the one case bound.
        when (holder) {
            is ModelViewHolder -> holder.bind(items[position])
        }
    }

    inner class ModelViewHolder(val binding: ItemGenerationModelPreviewFullWidthV2Binding) :
        BaseViewHolder<UIImageGeneratorModel>(binding.root) {

        init {
            // Set once when the holder is made, not on each bind, so the model is looked up in
            // items at tap time.
            binding.root.setOnClickListenerWithValidPosition(this) {
                val model = items[it]
                if (model.selected) listener.showModelDetails(model) else listener.selectModel(model)
            }
        }

        override fun bind(item: UIImageGeneratorModel) {
            binding.setState(item)
            // Applies the new state at once rather than on the next frame.
            binding.executePendingBindings()
        }
    }
}
