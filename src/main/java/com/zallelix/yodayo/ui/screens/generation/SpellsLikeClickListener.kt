package com.zallelix.yodayo.ui.screens.generation

import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorSpellsContainer

class SpellsLikeClickListener(private val adapter: ImageGenerationAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val item = adapter.items[position] as UIImageGeneratorSpellsContainer
        // As for models, the stored query is cleared so paging follows the liked list.
        item.lastSearchQuery = ""
        adapter.listener.loadLikedLoras(true, !item.likeSelected)
    }
}
