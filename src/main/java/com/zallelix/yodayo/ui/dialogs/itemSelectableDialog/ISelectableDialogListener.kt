package com.zallelix.yodayo.ui.dialogs.itemSelectableDialog

import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem

/**
 * select reports the chosen item; selectWithInfo a report reason chosen with the text the user
 * added to it.
 */
interface ISelectableDialogListener {
    fun select(item: ISelectableItem)

    fun selectWithInfo(item: ISelectableItem, additionalInfo: String) {}
}
