package com.zallelix.yodayo.yoUtils.recyclerView.impressions

/**
 * Inclusive range of list positions that were completely on screen.
 */
data class VisibleRows(
    val firstCompletelyVisible: Int,
    val lastCompletelyVisible: Int
)
