/*
 * Body for editPost, with text fields, nsfw and hashtags but no media lists.
 */
package com.zallelix.yodayo.rest.api.posts.model

import java.util.ArrayList

data class YoPostEditing(
    val title: String?,
    val description: String?,
    val nsfw: Boolean?,
    val hashtags: ArrayList<String>?
)
