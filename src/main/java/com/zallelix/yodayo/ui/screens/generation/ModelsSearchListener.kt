/*
 * Passes text typed into the models container's search field to the listener as a model search;
 * the clear button searches with an empty query.
 */
package com.zallelix.yodayo.ui.screens.generation

import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModelsContainer
import com.zallelix.yodayo.yoUtils.delayedTextWatcher.ITextChangeListener

class ModelsSearchListener(private val holder: ImageGenerationAdapter.ModelsContainerViewHolder, private val adapter: ImageGenerationAdapter) :
    ITextChangeListener {
    override fun onTextChanged(text: String) {
        val position = holder.bindingAdapterPosition
        // A holder no longer bound to a position has no item to read.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val item = adapter.items[position] as UIImageGeneratorModelsContainer
        // Text equal to the stored query is skipped, so the same search is not sent twice.
        if (item.lastSearchQuery != text) {
            adapter.listener.searchModels(text)
        }
    }

    override fun onClearClick() {
        super.onClearClick()
        adapter.listener.searchModels("")
    }
}
