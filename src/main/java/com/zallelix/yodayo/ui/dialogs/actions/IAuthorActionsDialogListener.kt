/*
 * Author menu callbacks; block and unblock take the author's user uuid.
 */
package com.zallelix.yodayo.ui.dialogs.actions

interface IAuthorActionsDialogListener {
    fun share(link: String)
    fun copyLink(link: String)
    fun report()
    fun block(userUUID: String)
    fun unblock(userUUID: String)
}
