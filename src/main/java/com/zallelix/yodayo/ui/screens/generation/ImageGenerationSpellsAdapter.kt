/*
 * Lists image generator models in a RecyclerView and passes taps to an ISpellSelectionListener.
 * Saved lists and pages are written into items, and every count, bind and click reads that list by
 * position. The AsyncListDiffer gets the same list, but screen updates come from
 * notifyDataSetChanged.
 */
package com.zallelix.yodayo.ui.screens.generation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemGenerationModelPreviewBinding
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition
import kotlin.random.Random

/**
 * The adapter fills the caller's own items list in place, so anyone who holds that reference sees
 * each change.
 */
class ImageGenerationSpellsAdapter(
    val items: ArrayList<UIImageGeneratorModel>,
    val listener: ISpellSelectionListener
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    init {
        // Stable ids must be switched on before the adapter has an observer, so this runs in init,
        // before any RecyclerView attaches.
        setHasStableIds(true)
    }
    override fun getItemId(position: Int): Long {
        // The id is the uuid's hash. A null uuid falls back to the item's identity hash.
        return items[position].uuid?.hashCode()?.toLong()
            ?: System.identityHashCode(items[position]).toLong()
    }

    class ModelItemDiffCallback : DiffUtil.ItemCallback<UIImageGeneratorModel>() {
        override fun areItemsTheSame(
            oldItem: UIImageGeneratorModel,
            newItem: UIImageGeneratorModel
        ): Boolean {
            return oldItem.uuid == newItem.uuid
        }

        override fun areContentsTheSame(
            oldItem: UIImageGeneratorModel,
            newItem: UIImageGeneratorModel
        ): Boolean {
            return oldItem.uuid == newItem.uuid
        }

    }

    interface ISpellSelectionListener {
        fun selectSpell(lora: UIImageGeneratorModel)
    }

    private val diffCallback = ModelItemDiffCallback()
    private val differ = AsyncListDiffer(this, diffCallback)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // attachToParent is false because RecyclerView adds the item view itself.
        return SpellPreviewViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_generation_model_preview,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder) {
            is SpellPreviewViewHolder -> holder.bind(items[position])
        }
    }

    fun submitSavedState(allItems: ArrayList<UIImageGeneratorModel>) {
        items.clear()
        items.addAll(allItems)
        notifyDataSetChanged()
    }

    fun submitMyList(page: UIPaginatedPage<UIImageGeneratorModel>) {
        // A first page replaces the list and later pages append, so 20 items plus a 10-item second
        // page gives 30.
        if (page.firstPage) {
            items.clear()
            items.addAll(page.items)
        } else {
            items.addAll(page.items)
        }
        differ.submitList(items)
        // Rendering reads items directly, so this full refresh is what puts the new rows on
        // screen.
        notifyDataSetChanged()
    }

    inner class SpellPreviewViewHolder(
        val binding: ItemGenerationModelPreviewBinding
    ) : BaseViewHolder<UIImageGeneratorModel>(binding.root) {

        init {
            binding.root.setOnClickListenerWithValidPosition(this@SpellPreviewViewHolder) {
                // The index is read when the tap happens, so a recycled holder reports the item
                // now at its position.
                items[it]
                    .also(listener::selectSpell)
            }
        }

        override fun bind(item: UIImageGeneratorModel) {
            with(binding) {
                state = item
                // Applies the binding at once rather than on the next frame, so a reused row does
                // not show the old item's values.
                executePendingBindings()
            }
        }

    }
}
