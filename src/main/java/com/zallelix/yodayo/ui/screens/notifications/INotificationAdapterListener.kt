/*
 * Callbacks for taps on a notification's profile, post or character, each passing its UUID.
 */
package com.zallelix.yodayo.ui.screens.notifications

interface INotificationAdapterListener {
    fun onProfileClick(userUUID: String)
    fun onPostClick(postUUID: String)
    fun onCharacterClick(characterUUID: String)
}
