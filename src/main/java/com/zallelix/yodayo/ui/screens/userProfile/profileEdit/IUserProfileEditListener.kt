/*
 * Callbacks the profile edit list invokes for avatar, background and deactivation taps.
 */
package com.zallelix.yodayo.ui.screens.userProfile.profileEdit

interface IUserProfileEditListener {
    fun onAvatarEditClick()
    fun onBackgroundEditClick()
    fun deactivateAccount()
}
