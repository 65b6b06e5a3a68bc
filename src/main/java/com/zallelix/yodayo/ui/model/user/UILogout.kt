package com.zallelix.yodayo.ui.model.user

/**
 * The log-out / deactivate row at the end of the profile menus, with the app's version line.
 */
class UILogout(val appInfo: String = "")
