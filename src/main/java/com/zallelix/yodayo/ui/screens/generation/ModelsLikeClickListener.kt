/*
 * Turns the models like toggle on or off, clearing the search field and stored query first so the
 * liked list is not filtered.
 */
package com.zallelix.yodayo.ui.screens.generation

import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModelsContainer

class ModelsLikeClickListener(private val adapter: ImageGenerationAdapter, private val holder: ImageGenerationAdapter.ModelsContainerViewHolder) :
    (Int) -> Unit {
    override fun invoke(position: Int) {
        val item = adapter.items[position] as UIImageGeneratorModelsContainer
        holder.binding.searchView.setText("")
        item.lastSearchQuery = ""
        // The first argument is false here and true in SpellsLikeClickListener; the second asks
        // for the opposite of the current like state.
        adapter.listener.loadLikedLoras(false, !item.likeSelected)
    }
}
