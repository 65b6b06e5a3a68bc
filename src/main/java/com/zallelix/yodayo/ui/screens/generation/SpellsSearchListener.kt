/*
 * Turns the spells container's search text into spell searches limited to the container's selected
 * category, and resends an empty search when the field is cleared.
 */
package com.zallelix.yodayo.ui.screens.generation

import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorSpellsContainer
import com.zallelix.yodayo.yoUtils.delayedTextWatcher.ITextChangeListener

class SpellsSearchListener(private val holder: ImageGenerationAdapter.SpellsContainerViewHolder, private val adapter: ImageGenerationAdapter) :
    ITextChangeListener {
    override fun onTextChanged(text: String) {
        val position = holder.bindingAdapterPosition
        // A detached or pending holder has no position for indexing items.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val item = adapter.items[position] as UIImageGeneratorSpellsContainer
        // No search is sent when the text matches the stored query.
        if (item.lastSearchQuery != text) {
            // The selected category's identifier goes with every query, so results stay inside
            // that category.
            adapter.listener.searchSpells(text, item.selectedCategory.identifierAsString)
        }
    }

    override fun onClearClick() {
        // The base clear handling runs before the empty search is sent.
        super.onClearClick()
        val position = holder.bindingAdapterPosition
        // Clearing can also come from a holder with no position, so the same check is repeated.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val item = adapter.items[position] as UIImageGeneratorSpellsContainer
        // Unlike onTextChanged, this does not compare against the stored query, so a clear always
        // requests the unfiltered spells of the category.
        adapter.listener.searchSpells("", item.selectedCategory.identifierAsString)
    }
}
