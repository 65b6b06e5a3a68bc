/*
 * Request body for createPost: the photo and video lists are non-null, while title, description,
 * nsfw and hashtags may be null.
 */
package com.zallelix.yodayo.rest.api.posts.model

import com.zallelix.yodayo.rest.api.user.model.YoPhoto

import java.util.ArrayList

data class YoPostCreation(
    val title: String?,
    val description: String?,
    val nsfw: Boolean?,
    val photo_media: ArrayList<YoPhoto>,
    val video_media: ArrayList<YoVideoMedia>,
    val hashtags: ArrayList<String>?

)
