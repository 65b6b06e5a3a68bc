/*
 * Drives a paged post feed: selectCategory restarts paging through the posts use case, and
 * loadMore asks it for the next page. Each page is emitted as a (category, page) pair on
 * uiStateFlow, and each failure goes to uiErrorFlow. canMakeQuery stops loadMore while a refresh
 * or another page is pending, and categoryGeneration lets a late page from an earlier selection be
 * dropped. The screen can park its list in allItems and get it back later unless the NSFW
 * preference has changed. Likes, reports, collections and impressions are handed to their use
 * cases.
 */
package com.zallelix.yodayo.ui.screens.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zallelix.yodayo.AppConstants
import com.zallelix.yodayo.rest.api.appUpdate.YoAndroidApiRepository
import com.zallelix.yodayo.rest.api.report.YoReportRepository
import com.zallelix.yodayo.rest.api.report.model.YoPostReport
import com.zallelix.yodayo.rest.api.tavern.model.YoRequestInterval
import com.zallelix.yodayo.storages.TemporaryStorage
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.posts.UIPostPreview
import com.zallelix.yodayo.ui.useCases.app.AppUpdateUseCase
import com.zallelix.yodayo.ui.useCases.posts.CollectPostUseCase
import com.zallelix.yodayo.ui.useCases.posts.ImpressionsUseCase
import com.zallelix.yodayo.ui.useCases.posts.LikePostUseCase
import com.zallelix.yodayo.ui.useCases.posts.ReportPostUseCase
import com.zallelix.yodayo.ui.useCases.posts.RequestPostsForCategoryUseCase

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class PostsFeedViewModel : ViewModel() {

    val likeUseCase = LikePostUseCase()
    val reportPostUseCase = ReportPostUseCase(YoReportRepository())
    val collectPostUseCase = CollectPostUseCase()
    val impressionsUseCase = ImpressionsUseCase()

    /**
     * With no replay or extra buffer, emit suspends until active collectors take the value, and a
     * value emitted while nothing collects is lost.
     */
    private val _uiStateFlow =
        MutableSharedFlow<Pair<UICategoryType, UIPaginatedPage<UIPostPreview>>>()
    val uiStateFlow: SharedFlow<Pair<UICategoryType, UIPaginatedPage<UIPostPreview>>> = _uiStateFlow.asSharedFlow()
    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow: SharedFlow<UIError> = _uiErrorFlow.asSharedFlow()

    var currentCategory = UICategoryType.FOR_YOU
    var currentPeriod = YoRequestInterval.daily
    val postsUseCase = RequestPostsForCategoryUseCase()
    val appUpdateCheckRequest = AppUpdateUseCase(YoAndroidApiRepository())

    /**
     * Null means the screen has never saved a list.
     */
    var allItems: ArrayList<UIPostPreview>? = null

    var includeNSFW = false

    /**
     * The list's contents are replaced, not merged, so items from an earlier save never linger.
     */
    fun saveState(items: ArrayList<UIPostPreview>, position: Int) {
        viewModelScope.launch {
            if (allItems == null)
                allItems = arrayListOf()

            allItems?.clear()
            allItems?.addAll(items)
        }
    }

    /**
     * A changed NSFW preference makes the saved list stale: it is cleared, the flag is synced, and
     * false tells the screen to reload.
     */
    fun hasSavedState() : Boolean {
        val newIncludeNSFW = UserLocalManager.includeNSFW()
        if (newIncludeNSFW != includeNSFW) {
            allItems?.clear()
            includeNSFW = newIncludeNSFW
            return false
        }
        return allItems != null
    }

    fun getSavedPosts(): ArrayList<UIPostPreview> {
        // Saved posts are removed in place, so they are also gone from allItems for later calls.
        allItems?.removeIf { it.isSavedPost() }
        return allItems ?: arrayListOf()
    }

    var canMakeQuery = false

    /**
     * Bumped on every selectCategory; loadMore captures it to detect a selection made while its
     * page was loading.
     */
    private var categoryGeneration = 0

    fun selectCategory(category: UICategoryType) {
        includeNSFW = UserLocalManager.includeNSFW()
        canMakeQuery = false
        // Example: loadMore captures 3, the user switches tab, the count becomes 4, and the page
        // for 3 is discarded on arrival.
        categoryGeneration++
        viewModelScope.launch {

            currentCategory = category

            // These children run alongside the refresh and are never awaited, so the feed does not
            // wait for them.
            async {
                loadCategoryExtras()
            }

            async { loadCategoryExtrasFor(this@PostsFeedViewModel) }

            async {
                // Once an update has been posted, the stored flag makes later selections skip the
                // check.
                if (AppConstants.SHOULD_CHECK_APP_UPDATE && !TemporaryStorage.isUpdateRequested()) {
                    val update = appUpdateCheckRequest.checkForUpdate()
                    if (update is UIResultWrapper.Success) {
                        TemporaryStorage.setUpdateRequested(true)
                        EventBus.getDefault().post(update.value)
                    }
                }
            }

            // Both outcomes re-enable canMakeQuery, so paging can resume even after a failed
            // refresh.
            when (val result = postsUseCase.refresh(category, currentPeriod)) {
                is UIResultWrapper.Success -> {
                    canMakeQuery = true
                    _uiStateFlow.emit(Pair(category, result.value))
                }

                is UIResultWrapper.Error -> {
                    canMakeQuery = true
                    _uiErrorFlow.emit(result.error)
                }
            }
        }
    }

    fun loadMore() {
        if (canMakeQuery && postsUseCase.canLoadMore(currentCategory)) {
            canMakeQuery = false
            val category = currentCategory
            val generation = categoryGeneration
            viewModelScope.launch {
                // currentPeriod is read when the request starts, not when loadMore was called.
                val result = postsUseCase.get(category, currentPeriod)
                // A page that arrives after the tab changed belongs to no list on screen.
                if (generation != categoryGeneration) return@launch
                when (result) {
                    is UIResultWrapper.Success -> {
                        _uiStateFlow.emit(Pair(category, result.value))
                        // Set only after emit returns, so the next page cannot be requested before
                        // this one reaches collectors.
                        canMakeQuery = true
                    }

                    is UIResultWrapper.Error -> {
                        canMakeQuery = true
                        _uiErrorFlow.emit(result.error)
                    }
                }
            }
        }
    }

    fun like(post: UIPostPreview) {
        viewModelScope.launch { likeUseCase.processLike(post) }
    }

    fun reportPost(uuid: String?, reason: String) {
        viewModelScope.launch {
            val report = YoPostReport(uuid, reason)
            // A successful report needs no UI change; only failures are surfaced.
            when (val result = reportPostUseCase.report(report)) {
                is UIResultWrapper.Success -> {
                }

                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    fun collectPost(post: UIPostPreview) {
        viewModelScope.launch {
            val result = collectPostUseCase.processCollect(post)
            when (result) {
                is UIResultWrapper.Success -> {
                }

                is UIResultWrapper.Error -> {
                    _uiErrorFlow.emit(result.error)
                }
            }
        }
    }

    fun registerImpressions(items: HashSet<String>) {
        // Impressions are only sent for categories that allow them, judged by the category
        // selected at call time.
        if (currentCategory.canBeImpressed.not())
            return

        viewModelScope.launch {
            impressionsUseCase.impressNewPosts(items)
        }
    }

    fun selectInterval(selectedInterval: YoRequestInterval) {
        viewModelScope.launch {
            currentPeriod = selectedInterval
            // The same category is refreshed from its first page with the new period.
            selectCategory(this@PostsFeedViewModel.currentCategory)
        }
    }
}
