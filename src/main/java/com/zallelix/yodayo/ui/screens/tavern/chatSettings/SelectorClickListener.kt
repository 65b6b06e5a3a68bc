/*
 * Opens the adapter listener's selection dialog for the selector item at the clicked position; any
 * other item type there makes the cast throw.
 */
package com.zallelix.yodayo.ui.screens.tavern.chatSettings

import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSelector

class SelectorClickListener(private val adapter: ChatSettingsAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.listener.showItemSelectionDialog(position, adapter.items[position] as UISettingsSelector)
    }
}
