/*
 * Loads the next page of spells when the list nears its end. With no stored query this is the
 * plain listing; otherwise it is more search results in the selected category.
 */
package com.zallelix.yodayo.ui.screens.generation

import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorSpellsContainer
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationListener

internal class SpellsPaginationListener(
    private val adapter: ImageGenerationAdapter
) : YoPaginationListener {
    override fun loadMore() {
        val position = adapter.spellsContainerIndex
        // A negative index means the list holds no spells container, so there is nothing to page.
        if (position < 0)
            return
        val item = adapter.items[position] as UIImageGeneratorSpellsContainer
        when (item.lastSearchQuery.isEmpty()) {
            true -> adapter.listener.loadMoreSpells()
            false -> adapter.listener.searchSpells(
                item.lastSearchQuery,
                item.selectedCategory.identifierAsString
            )
        }
    }

}
