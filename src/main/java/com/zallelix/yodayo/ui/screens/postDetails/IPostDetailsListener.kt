package com.zallelix.yodayo.ui.screens.postDetails

import com.zallelix.yodayo.ui.customViews.TagItem
import com.zallelix.yodayo.ui.model.posts.UIComment
import com.zallelix.yodayo.ui.model.posts.UIPostAuthor
import com.zallelix.yodayo.ui.model.posts.UIPostPreview

/**
 * Everything the rows of the post details list report: the media pager, the actions row, the
 * author row, the summary, the settings button and the comments.
 */
interface IPostDetailsListener {
    fun onImageLoaded()

    fun onPostMediaClick(position: Int)

    fun onMediaPageSelected(position: Int)

    fun onLikeClick(post: UIPostPreview)

    fun onCollectClick(post: UIPostPreview)

    fun onMenuClick(post: UIPostPreview)

    fun onProfileClick(uuid: String)

    fun close()

    fun onEditClick()

    fun onFollowClick(author: UIPostAuthor)

    fun onUnfollowClick(author: UIPostAuthor)

    fun onTagClick(tag: TagItem)

    fun useSettingsForGeneration(post: UIPostPreview)

    fun comment()

    fun onReplyClick(comment: UIComment)

    fun onRepliesClick(comment: UIComment, position: Int)

    fun onCommentLikeClick(comment: UIComment)

    fun onCommentOptionsClick(comment: UIComment)
}
