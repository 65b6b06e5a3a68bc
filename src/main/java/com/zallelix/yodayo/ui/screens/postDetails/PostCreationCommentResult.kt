package com.zallelix.yodayo.ui.screens.postDetails

import com.zallelix.yodayo.ui.model.posts.UIComment

/**
 * A comment just written: either a new comment on the post, or a reply to the comment with
 * originalCommentUUID.
 */
class PostCreationCommentResult(
    val newComment: UIComment? = null,
    val originalCommentUUID: String? = null,
    val newReply: UIComment? = null
)
