/*
 * Hands a tapped selector row and its position to the adapter's listener, which offers the values
 * to choose from.
 */
package com.zallelix.yodayo.ui.screens.generation.settings

import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSelector

class SelectorClickListener(private val adapter: ImageGenerationSettingsAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.listener.showItemSelectionDialog(position, adapter.items[position] as UISettingsSelector)
    }
}
