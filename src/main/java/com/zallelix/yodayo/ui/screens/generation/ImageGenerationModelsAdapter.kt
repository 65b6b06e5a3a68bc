/*
 * Shows image-generation models as one row type in a RecyclerView, binding each row's data-binding
 * layout to its model. A row tap selects that model and passes it to the listener. Row ids come
 * from each model's displayId. The adapter reads from and changes the same ArrayList it was given,
 * so refresh also changes the caller's list.
 */
package com.zallelix.yodayo.ui.screens.generation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemGenerationModelPreviewBinding
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition

class ImageGenerationModelsAdapter(
    val items: ArrayList<UIImageGeneratorModel>,
    val listener: IImageGenerationEventListener
): RecyclerView.Adapter<BaseViewHolder<*>>() {

    inner class ModelPreviewViewHolder(
        val binding: ItemGenerationModelPreviewBinding
    ): BaseViewHolder<UIImageGeneratorModel>(binding.root) {
        init {
            // The position is looked up in items when the tap happens, so after a refresh it
            // resolves against the new contents.
            binding.root.setOnClickListenerWithValidPosition(this) {
                items[it].apply {
                    // Selection is set on the model before the listener is told, so the listener
                    // already sees it as selected.
                    select(true)
                    listener.onModelSelected(this)
                }
            }
        }

        override fun bind(item: UIImageGeneratorModel) {
            binding.state = item
            binding.executePendingBindings()
        }
    }

    init {
        // Stable ids make RecyclerView match rows by displayId across data changes, so two models
        // with the same displayId would be treated as the same row.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return items[position].displayId
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*> {
        return ModelPreviewViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from((parent.context)),
                R.layout.item_generation_model_preview,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        position: Int
    ) {
        // Only ModelPreviewViewHolder is bound. Any other holder type would be left without data.
        when (holder) {
            is ModelPreviewViewHolder -> {
                holder.bind(items[position])
            }
        }
    }

    fun refresh(
        models: ArrayList<UIImageGeneratorModel>
    ) {
        items.clear()
        items.addAll(models)
        // Every row is rebound because no finer change events are sent after the full replacement.
        notifyDataSetChanged()
    }
}
