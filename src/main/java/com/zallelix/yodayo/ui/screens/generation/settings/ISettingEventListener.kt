package com.zallelix.yodayo.ui.screens.generation.settings

import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSelector

/**
 * The host of a settings list (the generation sheets, the ControlNet sheet, the chat settings).
 */
interface ISettingEventListener {
    fun showItemSelectionDialog(position: Int, item: UISettingsSelector)

    fun updatePrice()

    /**
     * Only the ControlNet sheet has an input photo row, so the others need not answer it.
     */
    fun pickControlNetImage() {}
}
