/*
 * Response of a paged post search; posts stays null when absent.
 */
package com.zallelix.yodayo.rest.api.search.model

import com.zallelix.yodayo.rest.api.posts.model.YoPostPreview

data class YoPaginatedPostsResponse(
    val posts: List<YoPostPreview>?
)
