package com.zallelix.yodayo.ui.model.posts

/**
 * Replies loaded for the comment at position.
 */
class UIRepliesResponseResult(
    val position: Int,
    val replies: List<UIComment>
)
