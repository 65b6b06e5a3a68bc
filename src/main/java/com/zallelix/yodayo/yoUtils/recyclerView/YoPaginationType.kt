package com.zallelix.yodayo.yoUtils.recyclerView

/**
 * defaultLimit is the page size YoPaginationState uses unless a limit is given.
 */
enum class YoPaginationType(val defaultLimit: Int) {
    OFFSET(20),
    PAGE(20),
    LAST_UUID(20)
}
