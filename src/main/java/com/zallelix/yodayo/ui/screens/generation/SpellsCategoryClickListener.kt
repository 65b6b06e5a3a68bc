/*
 * Opens spell category selection, passing the tapped container, its categories and the text now in
 * the search field.
 */
package com.zallelix.yodayo.ui.screens.generation

import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorSpellsContainer

internal class SpellsCategoryClickListener(
    private val holder: ImageGenerationAdapter.SpellsContainerViewHolder,
    private val adapter: ImageGenerationAdapter
) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        // A null field and an empty field both give an empty query.
        val query = holder.binding.searchView.text?.let {
            if (it.isEmpty()) "" else it.toString()
        } ?: ""
        val item = adapter.items[position] as UIImageGeneratorSpellsContainer
        adapter.listener.onSpellsCategoryClick(item, query, item.categories)
    }

}
