/*
 * Lists the three pagination schemes; each supplies the default request limit, here the same page
 * size constant for all.
 */
package com.zallelix.yodayo.yoUtils.recyclerView

import com.zallelix.yodayo.AppConstants

enum class YoPaginationType(val defaultLimit: Int) {
    OFFSET(AppConstants.DEFAULT_PAGE_SIZE),
    PAGE(AppConstants.DEFAULT_PAGE_SIZE),
    LAST_UUID(AppConstants.DEFAULT_PAGE_SIZE)
}
