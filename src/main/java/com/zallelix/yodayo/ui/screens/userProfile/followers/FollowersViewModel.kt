/*
 * Loads a user's followers, or the users they follow, as offset pages and emits each page on
 * uiStateFlow, with failures on uiErrorFlow. refresh cancels any load in progress, resets the
 * shared YoPaginationState and starts again. loadMore continues from that state, but only once the
 * previous load has finished and more pages remain. canMakeQuery gates loadMore and starts false,
 * so loadMore does nothing until a load started by refresh has completed. follow and unfollow send
 * the change and restore the row's following flag when the request fails.
 */
package com.zallelix.yodayo.ui.screens.userProfile.followers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallelix.yodayo.rest.api.user.YoUserRepository
import com.zallelix.yodayo.rest.api.user.model.avatarURL
import com.zallelix.yodayo.rest.api.user.model.name
import com.zallelix.yodayo.rest.api.user.model.uuid
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.user.UIUserPreview
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationState
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The followers of a user, or the users they follow, page by page; and following or unfollowing
 * one of them.
 */
class FollowersViewModel : ViewModel() {

    val userRepository = YoUserRepository()
    /**
     * Shared by refresh, loadMore and load. load takes the offset from next() and the size from
     * limit, then reports the page size with setResult. canLoadMore and currentProgress are read
     * after setResult, so they describe the state the page leaves.
     */
    val paginationState = YoPaginationState(YoPaginationType.OFFSET)

    /**
     * With no replay or buffer, emit suspends until the current collectors have the page, and a
     * page emitted while nothing collects is dropped.
     */
    private val _uiStateFlow = MutableSharedFlow<UIPaginatedPage<UIUserPreview>>()
    val uiStateFlow: SharedFlow<UIPaginatedPage<UIUserPreview>> = _uiStateFlow.asSharedFlow()

    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow: SharedFlow<UIError> = _uiErrorFlow.asSharedFlow()

    /**
     * Filled only by saveState; the fragment restores the list from it without a request.
     */
    val allItems = arrayListOf<UIUserPreview>()

    /**
     * False while a page is being requested.
     */
    var canMakeQuery = false

    /**
     * Replaces the saved contents rather than appending, and copies the entries into allItems, so
     * later changes to the caller's list do not reach it.
     */
    fun saveState(items: ArrayList<UIUserPreview>) {
        allItems.clear()
        allItems.addAll(items)
    }

    /**
     * Only the latest load is tracked; refresh cancels it so that an older request's page is not
     * emitted after the reset.
     */
    private var loadJob: Job? = null

    fun refresh(uuid: String, following: Boolean) {
        loadJob?.cancel()
        canMakeQuery = false
        paginationState.refresh()
        loadJob = viewModelScope.launch { load(uuid, following) }
    }

    fun loadMore(uuid: String, following: Boolean) {
        // Ignored while a load runs or after the last page, so two requests never run from
        // loadMore at once.
        if (!canMakeQuery || !paginationState.canLoadMore) return
        canMakeQuery = false
        loadJob = viewModelScope.launch { load(uuid, following) }
    }

    private suspend fun load(uuid: String, following: Boolean) {
        // Taken before the request, so it describes the page being asked for.
        val firstPage = paginationState.firstPage()
        val result = if (following)
            userRepository.getFollowingUsers(uuid, paginationState.next(), paginationState.limit)
        else
            userRepository.getUserFollowers(uuid, paginationState.next(), paginationState.limit)

        when (result) {
            is UIResultWrapper.Success -> {
                paginationState.setResult(result.value.size)
                val users = result.value.map {
                    // following is nullable in the API model; null counts as not followed.
                    UIUserPreview(it.uuid, it.name, it.avatarURL, it.following == true)
                }
                _uiStateFlow.emit(UIPaginatedPage(users, firstPage, paginationState.canLoadMore, paginationState.currentProgress))
                // Set only after emit returns, so loadMore stays blocked until collectors have
                // received the page.
                canMakeQuery = true
            }

            is UIResultWrapper.Error -> {
                // Re-enabled before the error is emitted, so a later loadMore can try again.
                canMakeQuery = true
                _uiErrorFlow.emit(result.error)
            }
        }
    }

    /**
     * On failure the row's following flag is set back.
     */
    fun follow(user: UIUserPreview) {
        // A row without a uuid is skipped: no request is sent and no error is emitted.
        val uuid = user.uuid ?: return
        viewModelScope.launch {
            val result = userRepository.followUser(uuid)
            if (result is UIResultWrapper.Error) {
                user.following = false
                _uiErrorFlow.emit(result.error)
            }
        }
    }

    /**
     * Mirror of follow: on failure the row's following flag goes back to true.
     */
    fun unfollow(user: UIUserPreview) {
        val uuid = user.uuid ?: return
        viewModelScope.launch {
            val result = userRepository.unfollowUser(uuid)
            if (result is UIResultWrapper.Error) {
                user.following = true
                _uiErrorFlow.emit(result.error)
            }
        }
    }
}
