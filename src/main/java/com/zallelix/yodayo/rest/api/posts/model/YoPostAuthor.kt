package com.zallelix.yodayo.rest.api.posts.model

import com.zallelix.yodayo.rest.api.user.model.YoPhoto

/**
 * The author profile shown with a post, comment, model or character.
 */
data class YoPostAuthor(
    val name: String?,
    val profile_photo: YoPhoto?
)
