package com.zallelix.yodayo.rest.api.comments.model

/**
 * parent_comment_uuid is null for a comment on the post itself.
 */
data class YoPostCommentCreation(
    val post_uuid: String,
    val text: String,
    val parent_comment_uuid: String?
)
