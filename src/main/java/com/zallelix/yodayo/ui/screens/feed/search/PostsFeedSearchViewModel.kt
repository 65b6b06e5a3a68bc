/*
 * Runs post search for one screen: search trims the query, resets paging, drops the running search
 * and, in one job, loads hashtags and then the first page of posts, while loadMore starts later
 * pages for the same query. query, paginationState and searchJob are shared by search, loadMore
 * and loadPage, and loadMore does nothing while searchJob is active. Posts, hashtags and errors go
 * out through three flows; like, collect and report run on their own and emit only errors.
 */
package com.zallelix.yodayo.ui.screens.feed.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallelix.yodayo.rest.api.report.YoReportRepository
import com.zallelix.yodayo.rest.api.report.model.YoPostReport
import com.zallelix.yodayo.rest.api.search.YoSearchRepository
import com.zallelix.yodayo.rest.api.search.model.YoPage
import com.zallelix.yodayo.rest.api.search.model.YoPaginatedSearchRequest
import com.zallelix.yodayo.ui.customViews.TagItem
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.posts.UIPostPreview
import com.zallelix.yodayo.ui.useCases.posts.CollectPostUseCase
import com.zallelix.yodayo.ui.useCases.posts.LikePostUseCase
import com.zallelix.yodayo.ui.useCases.posts.ReportPostUseCase
import com.zallelix.yodayo.yoUtils.asHashTag
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationState
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Post search: a query searches the posts (a query "#tag" the posts with that hashtag) and the
 * hashtags like it; an empty query shows the trending hashtags.
 */
class PostsFeedSearchViewModel : ViewModel() {

    private val searchRepository = YoSearchRepository()
    private val likeUseCase = LikePostUseCase()
    private val collectUseCase = CollectPostUseCase()
    private val reportPostUseCase = ReportPostUseCase(YoReportRepository())
    private val paginationState = YoPaginationState(YoPaginationType.PAGE)

    /** The query of the results shown; null before the first search. */
    var query: String? = null
        private set
    private var searchJob: Job? = null

    /**
     * These flows have no replay, so a value emitted while nothing collects is lost, and emit
     * suspends until the current collectors take it.
     */
    private val _uiPostsFlow = MutableSharedFlow<UIPaginatedPage<UIPostPreview>>()
    val uiPostsFlow: SharedFlow<UIPaginatedPage<UIPostPreview>> = _uiPostsFlow.asSharedFlow()
    private val _uiHashTagsFlow = MutableSharedFlow<List<TagItem>>()
    val uiHashTagsFlow: SharedFlow<List<TagItem>> = _uiHashTagsFlow.asSharedFlow()
    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow: SharedFlow<UIError> = _uiErrorFlow.asSharedFlow()

    /**
     * A new query drops the search still running and starts from the first page.
     */
    fun search(text: String) {
        // Trimmed first, so " #cat " is stored as "#cat" and a blank text counts as the empty
        // query.
        val newQuery = text.trim()
        query = newQuery
        paginationState.refresh()
        // The earlier job is canceled so its hashtags or pages are not emitted after this query's.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Only the hashtag lookup drops the #: for "#cat" hashtags are searched with "cat" but
            // posts with "#cat", and "#" alone gives trending hashtags while posts are still
            // searched.
            val tagQuery = newQuery.removePrefix("#")
            val hashTags = if (tagQuery.isEmpty()) {
                searchRepository.getTrendingHashTags(YoPaginatedSearchRequest(null, YoPage(1)))
            } else {
                searchRepository.searchByHashTags(YoPaginatedSearchRequest(tagQuery, YoPage(1)))
            }
            // A hashtag error is reported but the posts are still loaded afterwards; tags with a
            // null name are left out of the list.
            when (hashTags) {
                is UIResultWrapper.Success -> _uiHashTagsFlow.emit(
                    hashTags.value.hashtags.orEmpty().mapNotNull { tag ->
                        tag.name?.let { TagItem(title = it.asHashTag(), identifier = it) }
                    }
                )

                is UIResultWrapper.Error -> _uiErrorFlow.emit(hashTags.error)
            }

            // An empty query emits an empty first page with nothing more to load, replacing the
            // shown posts, and stops further paging.
            if (newQuery.isEmpty()) {
                paginationState.canLoadMore = false
                _uiPostsFlow.emit(UIPaginatedPage(listOf(), true, false, 0))
            } else {
                loadPage(newQuery)
            }
        }
    }

    fun loadMore() {
        val currentQuery = query
        // Nothing loads without a query, after the last page reported no more, or while a search
        // or page load still runs, so page loads don't overlap.
        if (currentQuery.isNullOrEmpty() || !paginationState.canLoadMore || searchJob?.isActive == true) return
        searchJob = viewModelScope.launch { loadPage(currentQuery) }
    }

    private suspend fun loadPage(query: String) {
        val request = YoPaginatedSearchRequest(query, YoPage(paginationState.next(), paginationState.limit))
        when (val result = searchRepository.searchByPosts(request)) {
            is UIResultWrapper.Success -> {
                val posts = result.value.posts.orEmpty().map { UIPostPreview(it) }
                // Read before setResult records this page's size, so it describes the page just
                // loaded; canLoadMore and currentProgress are read after setResult.
                val firstPage = paginationState.firstPage()
                paginationState.setResult(posts.size)
                _uiPostsFlow.emit(
                    UIPaginatedPage(posts, firstPage, paginationState.canLoadMore, paginationState.currentProgress)
                )
            }

            is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
        }
    }

    fun like(post: UIPostPreview) {
        viewModelScope.launch {
            val result = likeUseCase.processLike(post)
            if (result is UIResultWrapper.Error) _uiErrorFlow.emit(result.error)
        }
    }

    fun collectPost(post: UIPostPreview) {
        viewModelScope.launch {
            val result = collectUseCase.processCollect(post)
            if (result is UIResultWrapper.Error) _uiErrorFlow.emit(result.error)
        }
    }

    fun reportPost(uuid: String?, reason: String) {
        viewModelScope.launch {
            val result = reportPostUseCase.report(YoPostReport(uuid, reason))
            if (result is UIResultWrapper.Error) _uiErrorFlow.emit(result.error)
        }
    }
}
