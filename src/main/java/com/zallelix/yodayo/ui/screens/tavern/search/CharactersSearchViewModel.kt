/*
 * Runs a character text search against the tavern repository and streams each loaded page as a
 * UIPaginatedPage, with failures going to a separate error flow. search resets pagination and
 * starts again from the first page, while loadMore appends the next page only when no request is
 * running. Both go through loadPage, which keeps its job in searchJob so a new search can cancel
 * it. Both flows have no replay, so a page emitted while nothing collects is lost.
 */
package com.zallelix.yodayo.ui.screens.tavern.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallelix.yodayo.rest.api.search.model.YoPage
import com.zallelix.yodayo.rest.api.tavern.YoTavernRepository
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.tavern.UICharacter
import com.zallelix.yodayo.ui.model.tavern.liked
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationState
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Characters found by a text query, page by page. A new query cancels the one still running.
 */
class CharactersSearchViewModel : ViewModel() {

    private val tavernRepository = YoTavernRepository()
    private val paginationState = YoPaginationState(YoPaginationType.PAGE)

    private val _uiCharactersFlow = MutableSharedFlow<UIPaginatedPage<UICharacter>>()
    val uiCharactersFlow: SharedFlow<UIPaginatedPage<UICharacter>> = _uiCharactersFlow.asSharedFlow()

    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow: SharedFlow<UIError> = _uiErrorFlow.asSharedFlow()

    /**
     * Trimmed text of the last search. It stays null until search is first called, and while it is
     * null loadMore does nothing.
     */
    var query: String? = null
        private set
    private var searchJob: Job? = null

    fun search(text: String) {
        query = text.trim()
        paginationState.refresh()
        // Cancelled after the pagination reset, so an answer for the old query that is still in
        // flight is not emitted into the new list.
        searchJob?.cancel()
        loadPage()
    }

    fun loadMore() {
        // Skips while a page is still loading, so the same page is never requested twice at once,
        // and skips once pagination reports no more items.
        if (searchJob?.isActive == true || !paginationState.canLoadMore || query == null) return
        loadPage()
    }

    private fun loadPage() {
        searchJob = viewModelScope.launch {
            val page = YoPage(paginationState.next(), paginationState.limit)
            when (val result = tavernRepository.searchCharacters(query, page, UserLocalManager.includeNSFW())) {
                is UIResultWrapper.Success -> {
                    val characters = result.value.characters.orEmpty().map { UICharacter(it) }
                    // Read before setResult, so the flag describes the request that was just
                    // answered.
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
            // Read inside the coroutine, so the toggle uses the state at the moment the call runs.
            // The card's liked state changes only on success.
            val like = !character.liked
            val result = if (like) tavernRepository.likeCharacter(uuid) else tavernRepository.unlikeCharacter(uuid)
            when (result) {
                is UIResultWrapper.Success -> character.liked(like)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }
}
