/*
 * Pages through a character's comments using offset paging, and also creates, deletes and reports
 * comments and blocks their authors, each through its own repository. getComments stores the
 * character UUID and resets paging. loadPage fetches one page and emits it along with its
 * first-page flag. loadMore reuses loadPage, but only while no request is running and more pages
 * remain. Every outcome leaves on a shared flow without replay, and all failures share one error
 * flow.
 */
package com.zallelix.yodayo.ui.screens.comments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.report.YoReportRepository
import com.zallelix.yodayo.rest.api.report.model.YoCommentReport
import com.zallelix.yodayo.rest.api.tavern.YoTavernRepository
import com.zallelix.yodayo.rest.api.user.YoUserRepository
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.posts.UIComment
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationState
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The comments of a character, page by page: read, write, delete; report a comment or block its
 * author.
 */
class CommentsViewModel : ViewModel() {

    private val tavernRepository = YoTavernRepository()
    private val reportRepository = YoReportRepository()
    private val userRepository = YoUserRepository()
    /**
     * Supplies the limit and the next offset for each request; getComments refreshes it, and
     * setResult updates it after each page.
     */
    private val paginationState = YoPaginationState(YoPaginationType.OFFSET)

    private val _uiCommentsFlow = MutableSharedFlow<UIPaginatedPage<UIComment>>()
    val uiCommentsFlow: SharedFlow<UIPaginatedPage<UIComment>> = _uiCommentsFlow.asSharedFlow()

    /**
     * Only ever carries true; the screen uses it to clear the input.
     */
    private val _uiCommentSentFlow = MutableSharedFlow<Boolean>()
    val uiCommentSentFlow: SharedFlow<Boolean> = _uiCommentSentFlow.asSharedFlow()

    private val _uiCommentDeletedFlow = MutableSharedFlow<UIComment>()
    val uiCommentDeletedFlow: SharedFlow<UIComment> = _uiCommentDeletedFlow.asSharedFlow()

    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow: SharedFlow<UIError> = _uiErrorFlow.asSharedFlow()

    /**
     * False before the first page answers and while a page request is running; loadMore checks it
     * so that requests do not overlap.
     */
    var canMakeQuery = false
        private set

    private var characterUUID: String? = null

    fun getComments(characterUUID: String?) {
        this.characterUUID = characterUUID
        // Refreshing before loading makes paginationState.next() start again from the first page.
        paginationState.refresh()
        loadPage()
    }

    fun loadMore() {
        if (!canMakeQuery || !paginationState.canLoadMore) return
        loadPage()
    }

    private fun loadPage() {
        val uuid = characterUUID
        // Cleared before the launch, so a scroll during the request cannot start a second one.
        canMakeQuery = false
        viewModelScope.launch {
            // A missing UUID emits an error and leaves canMakeQuery false, so loadMore stays
            // blocked until getComments is called again.
            if (uuid == null) return@launch _uiErrorFlow.emit(UIError(R.string.error_summary, "no character uuid"))
            val result = tavernRepository.getCharactersComments(uuid, paginationState.limit, paginationState.next())
            // Set back on success and failure alike, so a failed page can be retried by scrolling.
            canMakeQuery = true
            when (result) {
                is UIResultWrapper.Success -> {
                    // A null comment list counts as an empty page.
                    val comments = result.value.comments.orEmpty().map { UIComment(it) }
                    // Read before setResult changes the state, so the flag describes the page just
                    // loaded.
                    val firstPage = paginationState.firstPage()
                    paginationState.setResult(comments.size)
                    _uiCommentsFlow.emit(
                        UIPaginatedPage(comments, firstPage, paginationState.canLoadMore, paginationState.currentProgress)
                    )
                }
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    /**
     * The new comment shows once the list is read again from the first page.
     */
    fun sendComment(text: String) {
        // With no character loaded, nothing is sent and no error is shown.
        val uuid = characterUUID ?: return
        viewModelScope.launch {
            when (val result = tavernRepository.createCharacterComment(uuid, text)) {
                is UIResultWrapper.Success -> {
                    // Emitted before the reload, so the input clears without waiting for the list.
                    _uiCommentSentFlow.emit(true)
                    // Reloads from the first page instead of inserting the new comment into the
                    // list.
                    getComments(uuid)
                }
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    fun deleteComment(comment: UIComment) {
        // A comment without a UUID cannot be deleted, and the call returns silently.
        val uuid = comment.uuid ?: return
        viewModelScope.launch {
            when (val result = tavernRepository.deleteCharacterComment(uuid)) {
                is UIResultWrapper.Success -> _uiCommentDeletedFlow.emit(comment)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    fun reportComment(comment: UIComment, reason: String) {
        viewModelScope.launch {
            // Success emits nothing; the screen has already shown its toast.
            val result = reportRepository.reportComment(YoCommentReport(comment.uuid, reason))
            if (result is UIResultWrapper.Error) _uiErrorFlow.emit(result.error)
        }
    }

    fun blockAuthor(comment: UIComment) {
        // Success emits nothing, so the author's comments stay in the list until it is read again.
        val uuid = comment.authorUUID ?: return
        viewModelScope.launch {
            val result = userRepository.blockUser(uuid)
            if (result is UIResultWrapper.Error) _uiErrorFlow.emit(result.error)
        }
    }
}
