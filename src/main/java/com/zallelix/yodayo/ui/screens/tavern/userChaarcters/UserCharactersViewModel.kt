/*
 * Loads the signed-in user's characters for one publish status, page by page by offset, and emits
 * each page or error on shared flows without replay. refresh and selectStatus cancel any running
 * load, reset pagination and request the first page. loadMore appends only when the last request
 * has answered and more items may exist. canMakeQuery is cleared when a request starts and set
 * again when it answers; that flag keeps loadMore from starting overlapping requests.
 */
package com.zallelix.yodayo.ui.screens.tavern.userChaarcters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.tavern.YoTavernRepository
import com.zallelix.yodayo.rest.api.user.YoUserRepository
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.tavern.UICharacter
import com.zallelix.yodayo.ui.model.tavern.liked
import com.zallelix.yodayo.ui.screens.tavern.userChaarcters.tabSelectorItem.CharacterTabSelector
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationState
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The signed-in user's characters of one publish status (public, private or draft), page by page.
 */
class UserCharactersViewModel : ViewModel() {

    private val userRepository = YoUserRepository()
    private val tavernRepository = YoTavernRepository()
    private val paginationState = YoPaginationState(YoPaginationType.OFFSET)
    private var loadJob: Job? = null

    private val _uiCharactersFlow = MutableSharedFlow<UIPaginatedPage<UICharacter>>()
    val uiCharactersFlow: SharedFlow<UIPaginatedPage<UICharacter>> = _uiCharactersFlow.asSharedFlow()

    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow: SharedFlow<UIError> = _uiErrorFlow.asSharedFlow()

    var selectedStatus = UserCharactersPublishStatus.PUBLIC
        private set
    var canMakeQuery = false
        private set

    /**
     * Built from selectedStatus, so the tab row matches the list after the view is recreated.
     */
    fun getTabSelector() = CharacterTabSelector(selectedStatus)

    fun selectStatus(status: UserCharactersPublishStatus) {
        selectedStatus = status
        refresh()
    }

    fun refresh() {
        // Cancelling first keeps an answer for the old status that is still in flight from being
        // emitted after the new first page.
        loadJob?.cancel()
        paginationState.refresh()
        loadPage()
    }

    fun loadMore() {
        // Ignored while a request is in flight or once pagination reports no more items.
        if (!canMakeQuery || !paginationState.canLoadMore) return
        loadPage()
    }

    private fun loadPage() {
        // Cleared before launching, so loadMore calls made while the request runs are ignored.
        canMakeQuery = false
        loadJob = viewModelScope.launch {
            // With no signed-in uuid, only an error is emitted and canMakeQuery stays false, so
            // loadMore does nothing until the next refresh.
            val userUUID = UserLocalManager.uuid
                ?: return@launch _uiErrorFlow.emit(UIError(R.string.error_summary, "no user"))
            val offset = paginationState.next()
            val limit = paginationState.limit
            val includeNSFW = UserLocalManager.includeNSFW()
            // PUBLIC and PRIVATE ask for published characters of that visibility. DRAFT passes no
            // visibility and asks for drafts.
            val result = when (selectedStatus) {
                UserCharactersPublishStatus.PUBLIC -> userRepository.getUserCharacters(userUUID, offset, limit, includeNSFW, "public", listOf("published"))
                UserCharactersPublishStatus.PRIVATE -> userRepository.getUserCharacters(userUUID, offset, limit, includeNSFW, "private", listOf("published"))
                UserCharactersPublishStatus.DRAFT -> userRepository.getUserCharacters(userUUID, offset, limit, includeNSFW, null, listOf("draft"))
            }
            // Set before the result is handled, so both success and failure reopen loadMore.
            canMakeQuery = true
            when (result) {
                is UIResultWrapper.Success -> {
                    val characters = result.value.map { UICharacter(it) }
                    // Read before setResult, so the flag tells whether this answer starts the
                    // list.
                    val firstPage = paginationState.firstPage()
                    paginationState.setResult(characters.size)
                    _uiCharactersFlow.emit(
                        UIPaginatedPage(characters, firstPage, paginationState.canLoadMore, paginationState.currentProgress)
                    )
                }
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    /**
     * Likes the character, or unlikes it when already liked; the card follows once the server has
     * agreed.
     */
    fun like(character: UICharacter) {
        val uuid = character.uuid ?: return
        viewModelScope.launch {
            val like = !character.liked
            val result = if (like) tavernRepository.likeCharacter(uuid) else tavernRepository.unlikeCharacter(uuid)
            when (result) {
                is UIResultWrapper.Success -> character.liked(like)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }
}
