/*
 * Tracks the cursor for one paginated list: a page number starting at 1, an item offset starting
 * at 0, or the UUID of the last item loaded. Callers read next() to build a request, report the
 * response through setResult, and call refresh() to restart; once a response is shorter than
 * limit, canLoadMore stays false until refresh.
 */
package com.zallelix.yodayo.yoUtils.recyclerView

class YoPaginationState(
    val paginationType: YoPaginationType,
    val limit: Int = paginationType.defaultLimit
) {

    var currentProgress: Int = if (paginationType == YoPaginationType.PAGE) 1 else 0
    var lastUUID: String? = null

    var canLoadMore: Boolean = true

    fun firstPage(): Boolean {
        return when (paginationType) {
            YoPaginationType.OFFSET -> currentProgress == 0
            YoPaginationType.PAGE -> currentProgress == 1
            YoPaginationType.LAST_UUID -> lastUUID == null
        }
    }

    fun refresh() {
        currentProgress = if (paginationType == YoPaginationType.PAGE) 1 else 0
        lastUUID = null
        canLoadMore = true
    }

    operator fun next(): Int {
        return when (paginationType) {
            YoPaginationType.OFFSET -> currentProgress
            YoPaginationType.PAGE -> currentProgress
            // LAST_UUID requests use lastUUID as their cursor, so the number returned is always 0.
            YoPaginationType.LAST_UUID -> 0
        }
    }

    /**
     * With PAGE and limit 20, receiving 20 items moves to page 2, while receiving 12 also stops
     * further loading.
     */
    fun setResult(itemsCount: Int) {
        if (itemsCount < limit) canLoadMore = false
        when (paginationType) {
            YoPaginationType.OFFSET, YoPaginationType.LAST_UUID -> currentProgress += itemsCount
            YoPaginationType.PAGE -> currentProgress++
        }
    }

    /**
     * Stores the cursor only; currentProgress is not advanced here.
     */
    fun setResult(itemsCount: Int, lastUUID: String?) {
        this.lastUUID = lastUUID
        if (itemsCount < limit) canLoadMore = false
    }
}
