package com.zallelix.yodayo.ui.model.user

/**
 * A user row in follower lists.
 */
class UIUserPreview(
    val uuid: String?,
    val title: String?,
    val photoUrl: String?,
    var following: Boolean
)
