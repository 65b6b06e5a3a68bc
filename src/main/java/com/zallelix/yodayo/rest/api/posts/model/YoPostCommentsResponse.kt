/*
 * The comments of one post; null when the body omits them.
 */
package com.zallelix.yodayo.rest.api.posts.model

data class YoPostCommentsResponse(
    val comments: List<YoComment>?
)
