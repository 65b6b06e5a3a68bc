/*
 * Asks for the next page while a RecyclerView scrolls, once the last visible position comes within
 * preloaderPageIndex items of the end. The position is read from the layout manager on every
 * scroll callback, so loadMore can fire many times for one crossing and the listener must ignore
 * requests it is already serving.
 */
package com.zallelix.yodayo.yoUtils.recyclerView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zallelix.yodayo.AppConstants

class PaginatedScrollListener(
    val listener: YoPaginationListener,
    val pageSize: Int = AppConstants.DEFAULT_PAGE_SIZE,
    val preloaderPageIndex: Int = AppConstants.DEFAULT_PAGE_PRELOADER_INDEX
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val itemCount = recyclerView.layoutManager?.itemCount ?: 0
        val lastVisibleItems = getLastVisiblePosition(recyclerView)

        // Lists shorter than one page never trigger loading, for example 15 items with pageSize
        // 20.
        if (itemCount < pageSize) return

        // With 40 items and preloaderPageIndex 5, the last visible position 35 gives 40 >= 40 and
        // triggers.
        if (lastVisibleItems + preloaderPageIndex >= itemCount) {
            listener.loadMore()
        }
    }

    private fun getLastVisiblePosition(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager
        return when (layoutManager) {
            is LinearLayoutManager -> {
                layoutManager.findLastVisibleItemPosition()
            }
            is StaggeredGridLayoutManager -> {
                // A staggered grid reports one last position per span, so the largest is taken.
                layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: 0
            }
            is GridLayoutManager -> {
                layoutManager.findLastVisibleItemPosition()
            }
            else -> 0
        }
    }
}
