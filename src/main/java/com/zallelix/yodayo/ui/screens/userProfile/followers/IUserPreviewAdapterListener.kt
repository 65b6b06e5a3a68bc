/*
 * Callbacks a user-preview row sends to its screen: open the profile, follow or unfollow.
 */
package com.zallelix.yodayo.ui.screens.userProfile.followers

import com.zallelix.yodayo.ui.model.user.UIUserPreview

interface IUserPreviewAdapterListener {
    fun onProfileClick(user: UIUserPreview)
    fun follow(user: UIUserPreview)
    fun unfollow(user: UIUserPreview)
}
