/*
 * Callbacks from a comment row to the screen that hosts it, one for each tap action on a
 * UIComment.
 */
package com.zallelix.yodayo.ui.screens.comments

import com.zallelix.yodayo.ui.model.posts.UIComment

interface ICommentsListener {
    fun onViewMoreClick(comment: UIComment)
    fun onProfileClick(comment: UIComment)
    fun onCommentDoubleClick(comment: UIComment)
    fun onReplyClick(comment: UIComment)
    fun onLikeClick(comment: UIComment)
    fun onOptionMenuClick(comment: UIComment)
}
