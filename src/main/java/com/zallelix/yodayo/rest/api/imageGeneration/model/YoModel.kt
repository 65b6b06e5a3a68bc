/*
 * Holds one model record as a data class whose fields are all nullable, so any value that is not
 * supplied stays null instead of needing a default.
 */
package com.zallelix.yodayo.rest.api.imageGeneration.model

import com.zallelix.yodayo.rest.api.posts.model.YoPostAuthor

data class YoModel(
    val uuid: String?,
    val name: String?,
    val nsfw: Boolean?,
    val display_name: String?,
    val description: String?,
    val model_type: String?,
    val strength: Float?,
    var likes: Int?,
    var liked: Boolean?,
    var image_count: Int?,
    val model_versions: ArrayList<YoModelVersion>?,
    val categories: ArrayList<YoModelCategory>?,
    val hashtags: ArrayList<String>?,
    val user_profile: YoPostAuthor?,
    val user_uuid: String?,
    val model_version: YoModelVersion?,
    val created_at: String?
)
