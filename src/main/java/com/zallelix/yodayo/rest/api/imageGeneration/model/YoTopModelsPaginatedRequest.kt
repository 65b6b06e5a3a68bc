/*
 * Paged request for top or hot models, filtered by interval, model types and NSFW.
 */
package com.zallelix.yodayo.rest.api.imageGeneration.model

import com.zallelix.yodayo.rest.api.search.model.YoPage

data class YoTopModelsPaginatedRequest(
    val page: YoPage,
    val interval: String?,
    val model_types: List<String>?,
    val include_nsfw: Boolean?
)
