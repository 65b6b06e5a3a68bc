/*
 * Shows spells as cards on the same layout as the checkpoints and sends every tap to
 * ISpellSelectionListener.selectSpell, whatever the spell's selected state. The adapter owns its
 * items. refresh replaces them with a copy, and submitMyList replaces or appends a page. Each of
 * these is followed by a full notifyDataSetChanged.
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
 * The spells as grid cards, on the same card layout as the checkpoints; a tap goes to selectSpell.
 */
class ImageGenerationSpellsFullWidthAdapter(
    val items: ArrayList<UIImageGeneratorModel>,
    val listener: ISpellSelectionListener
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    interface ISpellSelectionListener {
        fun selectSpell(spell: UIImageGeneratorModel)
    }

    fun refresh(list: ArrayList<UIImageGeneratorModel>) {
        // The copy keeps the items when list is items itself; clear would otherwise empty the
        // source.
        val copy = ArrayList(list)
        items.clear()
        items.addAll(copy)
        notifyDataSetChanged()
    }

    fun submitMyList(page: UIPaginatedPage<UIImageGeneratorModel>) {
        // A later page is appended after what is shown, so pages must arrive in order.
        if (page.firstPage) items.clear()
        items.addAll(page.items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return SpellViewHolder(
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
        when (holder) {
            is SpellViewHolder -> holder.bind(items[position])
        }
    }

    inner class SpellViewHolder(val binding: ItemGenerationModelPreviewFullWidthV2Binding) :
        BaseViewHolder<UIImageGeneratorModel>(binding.root) {

        init {
            // Looked up at tap time, so the spell is the one now at that position.
            binding.root.setOnClickListenerWithValidPosition(this) {
                listener.selectSpell(items[it])
            }
        }

        override fun bind(item: UIImageGeneratorModel) {
            // Applies the new state at once, before the row is drawn.
            binding.setState(item)
            binding.executePendingBindings()
        }
    }
}
