/*
 * Receives the post details menu row the user tapped, as a UIMenu.
 */
package com.zallelix.yodayo.ui.dialogs.actions

import com.zallelix.yodayo.ui.model.menu.UIMenu

interface IPostDetailsActionsDialogListener {
    fun onMenuClick(menu: UIMenu)
}
