/*
 * Search body built by searchCharacters: an optional query plus a page.
 */
package com.zallelix.yodayo.rest.api.tavern.model

import com.zallelix.yodayo.rest.api.search.model.YoPage

data class YoCharactersSearchRequest(
    val query: String?,
    val page: YoPage
)
