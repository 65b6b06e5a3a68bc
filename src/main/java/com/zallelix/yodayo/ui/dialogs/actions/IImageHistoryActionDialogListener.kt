/*
 * Image history menu callbacks: save the image or delete it.
 */
package com.zallelix.yodayo.ui.dialogs.actions

interface IImageHistoryActionDialogListener {
    fun save()
    fun delete()
}
