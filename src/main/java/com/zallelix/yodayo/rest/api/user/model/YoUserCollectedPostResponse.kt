/*
 * A page of collected posts; posts is null when the field is absent.
 */
package com.zallelix.yodayo.rest.api.user.model

import com.zallelix.yodayo.rest.api.posts.model.YoPostPreview

data class YoUserCollectedPostResponse(
    val posts: List<YoPostPreview>?
)
