package com.zallelix.yodayo.ui.screens.generation.spellConfiguration

import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.ui.customViews.TagItem
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel

class LoraModelVersionTagClickListener(
    private val holder: TriggerWordsAdapter.LoraModelViewHolder,
    private val adapter: TriggerWordsAdapter
) : (TagItem) -> Unit {
    /**
     * The tag's identifier is the version's uuid. Trigger words belong to a version, so the ones
     * chosen for the previous version are dropped.
     */
    override fun invoke(tag: TagItem) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val model = adapter.items[position] as UIImageGeneratorModel
        if (model.selectedModelVersion?.uuid == tag.identifier) return
        model.selectModelVersionByUUID(tag.identifier)
        model.selectedTriggerWords.clear()
        adapter.listener.onVersionSelected(model)
    }
}
