/*
 * Hashtags matched by a search or trending list.
 */
package com.zallelix.yodayo.rest.api.search.model

import com.zallelix.yodayo.rest.api.posts.model.YoHashTag

data class YoHashTagsSearchResponse(
    val hashtags: List<YoHashTag>?
)
