/*
 * Comment menu callbacks: report the comment, block its author, or delete it.
 */
package com.zallelix.yodayo.ui.dialogs.actions

interface ICommentActionsDialogListener {
    fun report()
    fun blockAuthor()
    fun delete()
}
