package com.zallelix.yodayo.ui.model

/**
 * One loaded page: its items, whether it is the first page (the list is replaced rather than
 * extended), whether more can be loaded, and the pagination progress after it.
 */
class UIPaginatedPage<T>(
    val items: List<T>,
    val firstPage: Boolean,
    val canLoadMore: Boolean,
    val currentProgress: Int
)
