/*
 * A hashtag returned by hashtag search, holding only its name.
 */
package com.zallelix.yodayo.rest.api.posts.model

data class YoHashTag(
    val name: String?
)
