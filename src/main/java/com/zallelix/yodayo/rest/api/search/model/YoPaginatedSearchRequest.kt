package com.zallelix.yodayo.rest.api.search.model

/**
 * interval (a YoRequestInterval.modelRequestValue) only for the top lists.
 */
data class YoPaginatedSearchRequest(
    val query: String?,
    val page: YoPage,
    val interval: String? = null
)
