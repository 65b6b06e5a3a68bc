/*
 * Fetches one page of post previews for a feed category and keeps a separate pagination state for
 * each category, so every feed pages independently. get moves to the IO dispatcher and routes the
 * category to a private fetcher. Each fetcher asks its state for the next position and the limit,
 * then calls the posts or search repository and maps the results to previews. It records the
 * result count back into the state and wraps the previews with first-page, can-load-more and
 * progress values. refresh resets the category's state before calling get, and repository errors
 * are returned unchanged without calling setResult.
 */
package com.zallelix.yodayo.ui.useCases.posts

import com.zallelix.yodayo.rest.api.posts.YoPostRepository
import com.zallelix.yodayo.rest.api.search.YoSearchRepository
import com.zallelix.yodayo.rest.api.search.model.YoPage
import com.zallelix.yodayo.rest.api.search.model.YoPaginatedSearchRequest
import com.zallelix.yodayo.rest.api.tavern.model.YoRequestInterval
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.posts.UIPostPreview
import com.zallelix.yodayo.ui.screens.feed.UICategoryType
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationState
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Paging position lives in this instance's fields, so a caller must reuse the same instance across
 * calls to continue a feed rather than start over.
 */
class RequestPostsForCategoryUseCase {

    val postsRepository = YoPostRepository()
    val searchRepository = YoSearchRepository()

    /**
     * The three categories served by the posts repository (NEW, FOLLOWING, FOR_YOU) page by
     * OFFSET, while the two served by the search repository (TOP, HOT) page by PAGE.
     */
    val recentPaginationState =
        YoPaginationState(YoPaginationType.OFFSET)
    val topPaginationState =
        YoPaginationState(YoPaginationType.PAGE)
    val followingPaginationState =
        YoPaginationState(YoPaginationType.OFFSET)
    val trendingPaginationState =
        YoPaginationState(YoPaginationType.PAGE)
    val recommendedPaginationState =
        YoPaginationState(YoPaginationType.OFFSET)

    /**
     * Reports the stored flag without making a request, so it reflects the state left by the last
     * get or refresh for that category.
     */
    fun canLoadMore(category: UICategoryType) = when (category) {
        UICategoryType.NEW -> recentPaginationState.canLoadMore
        UICategoryType.TOP -> topPaginationState.canLoadMore
        UICategoryType.FOLLOWING -> followingPaginationState.canLoadMore
        UICategoryType.HOT -> trendingPaginationState.canLoadMore
        UICategoryType.FOR_YOU -> recommendedPaginationState.canLoadMore
    }

    suspend fun refresh(
        category: UICategoryType,
        period: YoRequestInterval,
    ): UIResultWrapper<UIPaginatedPage<UIPostPreview>> {
        // The reset must happen before get, because get asks the same state for its next position
        // and would otherwise continue from where the previous load stopped.
        when (category) {
            UICategoryType.NEW -> recentPaginationState.refresh()
            UICategoryType.TOP -> topPaginationState.refresh()
            UICategoryType.FOLLOWING -> followingPaginationState.refresh()
            UICategoryType.HOT -> trendingPaginationState.refresh()
            UICategoryType.FOR_YOU -> recommendedPaginationState.refresh()
        }
        return get(category, period)
    }

    suspend fun get(
        category: UICategoryType,
        period: YoRequestInterval,
    ): UIResultWrapper<UIPaginatedPage<UIPostPreview>> = withContext(Dispatchers.IO) {
        // The when is exhaustive over UICategoryType, as in canLoadMore and refresh, so a new
        // category needs a branch and a pagination state in all three places.
        when (category) {
            UICategoryType.NEW -> getRecent()
            UICategoryType.TOP -> getTop(period)
            UICategoryType.FOLLOWING -> getFollowing()
            UICategoryType.HOT -> getTrending()
            UICategoryType.FOR_YOU -> getRecommended()
        }
    }

    private suspend fun getRecommended() = when (
        val wrapper = postsRepository.getRecommendedPosts(
            recommendedPaginationState.next(),
            recommendedPaginationState.paginationType.defaultLimit,
            null
        )
    ) {
        is UIResultWrapper.Success -> {
            val posts = wrapper.value.map { UIPostPreview(it) }.toList()
            // firstPage is read before setResult so that it describes the request just made, not
            // the state after the result is recorded.
            val firstPage = recommendedPaginationState.firstPage()
            // canLoadMore and currentProgress are read after this call, so the returned page
            // reports the state updated with this result's size.
            recommendedPaginationState.setResult(posts.size)
            UIResultWrapper.Success(
                UIPaginatedPage(
                    posts,
                    firstPage,
                    recommendedPaginationState.canLoadMore,
                    recommendedPaginationState.currentProgress
                )
            )
        }

        is UIResultWrapper.Error -> wrapper
    }

    private suspend fun getFollowing() = when (
        val wrapper = postsRepository.getFollowingPosts(
            followingPaginationState.next(),
            followingPaginationState.paginationType.defaultLimit,
            null
        )
    ) {
        is UIResultWrapper.Success -> {
            // Same sequence as getRecommended: map, capture firstPage, record the count, then
            // build the page from the updated state.
            val posts = wrapper.value.map { UIPostPreview(it) }.toList()
            val firstPage = followingPaginationState.firstPage()
            followingPaginationState.setResult(posts.size)
            UIResultWrapper.Success(
                UIPaginatedPage(
                    posts,
                    firstPage,
                    followingPaginationState.canLoadMore,
                    followingPaginationState.currentProgress
                )
            )
        }

        is UIResultWrapper.Error -> wrapper
    }

    /**
     * Only the TOP feed sends the period, through modelRequestValue, so the chosen interval has no
     * effect on other categories.
     */
    private suspend fun getTop(period: YoRequestInterval) = when (
        val wrapper = searchRepository.searchByTopPosts(
            YoPaginatedSearchRequest(
                null,
                YoPage(
                    topPaginationState.next(),
                    topPaginationState.paginationType.defaultLimit,
                ),
                period.modelRequestValue
            )
        )
    ) {
        is UIResultWrapper.Success -> {
            // A search response can have null posts; that becomes an empty list, so setResult
            // receives 0 and the returned page is empty instead of failing.
            val posts =
                wrapper.value.posts?.map { UIPostPreview(it) }?.toList() ?: mutableListOf()
            val firstPage = topPaginationState.firstPage()
            topPaginationState.setResult(posts.size)
            UIResultWrapper.Success(
                UIPaginatedPage(
                    posts,
                    firstPage,
                    topPaginationState.canLoadMore,
                    topPaginationState.currentProgress
                )
            )
        }

        is UIResultWrapper.Error -> wrapper
    }

    /**
     * Trending builds the same search request as getTop but passes no period, so the period given
     * to get is ignored for HOT.
     */
    private suspend fun getTrending() = when (val wrapper =
        searchRepository.searchByTrendingPosts(
            YoPaginatedSearchRequest(
                null,
                YoPage(
                    trendingPaginationState.next(),
                    trendingPaginationState.paginationType.defaultLimit,
                )
            )
        )) {
        is UIResultWrapper.Success -> {
            // The null fallback matches getTop, so an empty search response still updates the
            // trending state with a count of 0.
            val posts =
                wrapper.value.posts?.map { UIPostPreview(it) }?.toList() ?: mutableListOf()
            val firstPage = trendingPaginationState.firstPage()
            trendingPaginationState.setResult(posts.size)
            UIResultWrapper.Success(
                UIPaginatedPage(
                    posts,
                    firstPage,
                    trendingPaginationState.canLoadMore,
                    trendingPaginationState.currentProgress
                )
            )
        }

        is UIResultWrapper.Error -> wrapper
    }

    private suspend fun getRecent() = when (
        val wrapper = postsRepository.getPosts(
            recentPaginationState.next(),
            recentPaginationState.paginationType.defaultLimit,
            null
        )
    ) {
        is UIResultWrapper.Success -> {
            // Recent posts follow the same map, firstPage, setResult order, using
            // recentPaginationState throughout.
            val posts = wrapper.value.map { UIPostPreview(it) }.toList()
            val firstPage = recentPaginationState.firstPage()
            recentPaginationState.setResult(posts.size)
            UIResultWrapper.Success(
                UIPaginatedPage(
                    posts,
                    firstPage,
                    recentPaginationState.canLoadMore,
                    recentPaginationState.currentProgress
                )
            )
        }

        is UIResultWrapper.Error -> wrapper
    }
}
