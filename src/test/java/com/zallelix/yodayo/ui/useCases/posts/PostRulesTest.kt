package com.zallelix.yodayo.ui.useCases.posts

import com.zallelix.yodayo.rest.api.tavern.model.YoRequestInterval
import com.zallelix.yodayo.signInAndOpenApp
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.posts.UIPostPreview
import com.zallelix.yodayo.ui.screens.feed.UICategoryType
import com.zallelix.yodayo.ui.screens.tavern.mira
import com.zallelix.yodayo.ui.screens.tavern.onServer
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationState
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the feed rests on: which posts each category asks for, the paging state, like toggling. */
@RunWith(RobolectricTestRunner::class)
class PostRulesTest {

    private fun <T> UIResultWrapper<T>.value() = (this as UIResultWrapper.Success<T>).value

    @Test
    fun eachCategoryAsksForItsOwnList() {
        signInAndOpenApp()
        val useCase = RequestPostsForCategoryUseCase()
        fun authors(category: UICategoryType, period: YoRequestInterval = YoRequestInterval.daily): UIPaginatedPage<UIPostPreview> =
            runBlocking { useCase.refresh(category, period) }.value()
        val following = authors(UICategoryType.FOLLOWING)
        assertTrue(following.items.isNotEmpty() && following.items.all { it.username.get() == "Kai" })
        assertFalse(authors(UICategoryType.FOR_YOU).items.any { it.username.get() == mira.name })
        assertTrue(authors(UICategoryType.NEW).items.any { it.username.get() == mira.name })
        val top = authors(UICategoryType.TOP).items.map { it.raw.likes ?: 0 }
        assertEquals(top.sortedDescending(), top)
        assertTrue(authors(UICategoryType.HOT).firstPage)
        // A short page ends the category's paging; the others keep theirs.
        assertFalse(useCase.canLoadMore(UICategoryType.NEW))
        assertTrue(useCase.resentPaginationState.currentProgress > 0)
    }

    @Test
    fun pagingCountsOffsetsByItemsAndPagesByOne() {
        val offset = YoPaginationState(YoPaginationType.OFFSET, limit = 2)
        offset.refresh()
        assertTrue(offset.firstPage())
        offset.setResult(2)
        assertEquals(listOf(2, true, false), listOf(offset.next(), offset.canLoadMore, offset.firstPage()))
        offset.setResult(1)
        assertEquals(listOf(3, false), listOf(offset.next(), offset.canLoadMore))
        offset.refresh()
        assertEquals(listOf(0, true), listOf(offset.next(), offset.canLoadMore))

        val page = YoPaginationState(YoPaginationType.PAGE, limit = 2)
        page.refresh()
        assertEquals(1, page.next())
        assertTrue(page.firstPage())
        page.setResult(2)
        assertEquals(listOf(2, true), listOf(page.next(), page.canLoadMore))
        page.setResult(0)
        assertFalse(page.canLoadMore)
    }

    @Test
    fun likeTogglesWithTheServerAndKeepsTheCount() {
        signInAndOpenApp()
        val post = RequestPostsForCategoryUseCase().let { runBlocking { it.refresh(UICategoryType.NEW, YoRequestInterval.daily) }.value() }
            .items.first { it.title.get() == "Pink blossom path" }
        val likes = post.raw.likes ?: 0
        val like = LikePostUseCase()
        runBlocking { like.processLike(post) }
        assertEquals(listOf(true, likes + 1, true), listOf(post.raw.liked, post.raw.likes, onServer { mira.uuid in state.posts[post.uuid]!!.likedBy }))
        runBlocking { like.processLike(post) }
        assertEquals(listOf(false, likes, false), listOf(post.raw.liked, post.raw.likes, onServer { mira.uuid in state.posts[post.uuid]!!.likedBy }))
    }
}
