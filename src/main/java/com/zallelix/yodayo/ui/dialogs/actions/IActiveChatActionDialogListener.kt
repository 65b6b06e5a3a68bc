/*
 * Declares the callbacks an active chat's action dialog uses to report which chat action was
 * chosen.
 */
package com.zallelix.yodayo.ui.dialogs.actions

interface IActiveChatActionDialogListener {
    fun hide()
    fun changeUserPersona()
    fun restart()
    fun newChat()
    fun edit()
    fun delete()
    fun share()
    fun report()
    fun openChatSettings()
    fun changeBackgroundMode(visibility: Int)
}
