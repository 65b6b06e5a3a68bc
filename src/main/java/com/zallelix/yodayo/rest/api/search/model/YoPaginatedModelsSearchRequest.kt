/*
 * Request body for a paged model search, filtered by model type and NSFW.
 */
package com.zallelix.yodayo.rest.api.search.model

data class YoPaginatedModelsSearchRequest(
    val query: String?,
    val page: YoPage,
    val model_types: List<String>?,
    val include_nsfw: Boolean?
)
