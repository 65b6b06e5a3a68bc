/*
 * Choices when leaving character creation: save then leave, or discard then leave.
 */
package com.zallelix.yodayo.ui.dialogs.actions

interface ICharacterCreationActionDialogListener {
    fun saveAndOut()
    fun discardAndOut()
}
