package com.zallelix.yodayo.ui.model.posts

/**
 * The like / collect / menu row under a post's media, sharing the post's action states.
 */
class UIPostDetailsActions(val post: UIPostPreview) {
    val likeAction = post.likeAction
    val collectAction = post.collectAction
    val menuAction = UIMediaAction(UIMediaActionType.MENU)
}
