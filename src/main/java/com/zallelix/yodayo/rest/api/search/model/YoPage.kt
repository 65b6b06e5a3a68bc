package com.zallelix.yodayo.rest.api.search.model

/**
 * A caller giving only current gets pages of 20 items.
 */
data class YoPage(val current: Int, val size: Int = 20)
