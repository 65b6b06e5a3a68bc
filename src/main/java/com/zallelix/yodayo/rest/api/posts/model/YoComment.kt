/*
 * A comment; likes and liked are var, so they can be updated in place.
 */
package com.zallelix.yodayo.rest.api.posts.model

data class YoComment(
    val uuid: String?,
    val user_uuid: String?,
    val profile: YoPostAuthor?,
    val created_at: String?,
    val text: String?,
    var likes: Int?,
    var liked: Boolean?,
    val replies_count: Int?
)
