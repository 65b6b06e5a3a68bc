package com.zallelix.yodayo.ui.dialogs.baseDialog

/**
 * Button callbacks of DialogBuilder's dialogs; each does nothing unless overridden.
 */
interface IDialogListener {
    fun onPrimaryButtonClick() {}
    fun onSecondaryButtonClick() {}
    fun onDestructiveButtonClick() {}
    fun onNegativeButtonClick() {}
    fun onDialogDismissed() {}
}
