/*
 * Checks YoPaginationState in both modes: OFFSET moves next() on by the number of items a page
 * returned, PAGE moves it on by one, and a result shorter than the limit clears canLoadMore.
 */
package com.zallelix.yodayo.ui.useCases.posts

import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationState
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The paging state the feeds rest on. */
@RunWith(RobolectricTestRunner::class)
class PostRulesTest {

    @Test
    fun pagingCountsOffsetsByItemsAndPagesByOne() {
        val offset = YoPaginationState(YoPaginationType.OFFSET, limit = 2)
        offset.refresh()
        assertTrue(offset.firstPage())
        offset.setResult(2)
        assertEquals(listOf(2, true, false), listOf(offset.next(), offset.canLoadMore, offset.firstPage()))
        offset.setResult(1)
        // With limit 2, results of 2 then 1 take next() from 0 to 2 to 3, and the short page stops
        // loading; refresh resets next() to 0.
        assertEquals(listOf(3, false), listOf(offset.next(), offset.canLoadMore))
        offset.refresh()
        assertEquals(listOf(0, true), listOf(offset.next(), offset.canLoadMore))

        val page = YoPaginationState(YoPaginationType.PAGE, limit = 2)
        page.refresh()
        // Page numbers start at 1, and a full page of 2 moves next() to page 2.
        assertEquals(1, page.next())
        assertTrue(page.firstPage())
        page.setResult(2)
        assertEquals(listOf(2, true), listOf(page.next(), page.canLoadMore))
        page.setResult(0)
        assertFalse(page.canLoadMore)
    }
}
