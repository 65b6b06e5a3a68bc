package com.zallelix.yodayo.ui.screens.feed

import android.view.View
import com.zallelix.yodayo.ui.model.posts.UIPostPreview

/**
 * Clicks on a post card of PostsFeedAdapter.
 */
interface IPostListener {
    fun onPostClick(post: UIPostPreview)

    fun likeClick(post: UIPostPreview)

    fun showMenu(post: UIPostPreview, anchorView: View, x: Int, y: Int)
}
