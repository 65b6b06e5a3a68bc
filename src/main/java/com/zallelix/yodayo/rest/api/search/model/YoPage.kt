package com.zallelix.yodayo.rest.api.search.model

import com.zallelix.yodayo.AppConstants

/**
 * Holds a page number and a page size, which defaults to the app-wide size.
 */
data class YoPage(val current: Int, val size: Int = AppConstants.DEFAULT_PAGE_SIZE)
