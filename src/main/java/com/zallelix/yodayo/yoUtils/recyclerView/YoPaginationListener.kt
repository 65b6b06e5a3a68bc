/*
 * Callback a list invokes to ask for its next page of items.
 */
package com.zallelix.yodayo.yoUtils.recyclerView

interface YoPaginationListener {
    fun loadMore()
}
