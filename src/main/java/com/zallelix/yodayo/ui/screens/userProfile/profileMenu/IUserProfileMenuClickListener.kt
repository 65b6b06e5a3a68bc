/*
 * Callbacks from the profile menu rows: a tap, log-out, or a switch's new value.
 */
package com.zallelix.yodayo.ui.screens.userProfile.profileMenu

import com.zallelix.yodayo.ui.model.menu.UIMenu

interface IUserProfileMenuClickListener {
    fun onMenuClick(menu: UIMenu)
    fun logout()
    fun onMenuSwitchChange(value: Boolean, menu: UIMenu)
}
