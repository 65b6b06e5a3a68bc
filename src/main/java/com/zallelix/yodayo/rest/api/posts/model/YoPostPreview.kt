/*
 * Holds one post's preview as nullable fields named after snake_case keys, with the like and
 * collect counts and flags kept mutable so they can change in place. The injectedIsMyPost flag
 * defaults to false and is set only by injectMyUserUUID.
 */
package com.zallelix.yodayo.rest.api.posts.model

import com.zallelix.yodayo.rest.api.user.model.YoPhoto

data class YoPostPreview(
    val uuid: String?,
    val user_uuid: String?,
    val title: String?,
    val description: String?,
    val post_state: String?,
    val photo_media: ArrayList<YoPhoto>?,
    val video_media: ArrayList<YoVideoMedia>?,
    var likes: Int?,
    var liked: Boolean?,
    var collect: Int?,
    var collected: Boolean?,
    val view_count: Int?,
    val comments: Int?,
    val profile: YoPostAuthor?,
    val link: String?,
    val nsfw: Boolean?,
    val deleted: Boolean?,
    val created_at: String?,
    val updated_at: String?,
    val hashtags: ArrayList<String>?,
    val locked_nsfw: Boolean?,

    var injectedIsMyPost: Boolean = false
) {
    /**
     * Uses plain equality, so a null author UUID and a null argument also mark the post as the
     * caller's; it must be called again if the current user changes.
     */
    fun injectMyUserUUID(uuid: String?){
        injectedIsMyPost = this.user_uuid == uuid
    }
}
