/*
 * Fetches notification pages through RequestNotificationsUseCase and pushes each page to
 * uiStateFlow and each failure to uiErrorFlow. canMakeQuery works as a lock: it is cleared when a
 * request starts and set again on either result, which keeps pagination requests from overlapping.
 * The flows have no replay or buffer, so a value emitted while nobody collects is dropped.
 */
package com.zallelix.yodayo.ui.screens.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.notifications.UINotification
import com.zallelix.yodayo.ui.useCases.notifications.RequestNotificationsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class NotificationsViewModel : ViewModel() {

    val requestNotificationsUseCase = RequestNotificationsUseCase()
    val allItems = arrayListOf<UINotification>()

    private val _uiStateFlow = MutableSharedFlow<UIPaginatedPage<UINotification>>()
    val uiStateFlow: SharedFlow<UIPaginatedPage<UINotification>> = _uiStateFlow.asSharedFlow()

    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow: SharedFlow<UIError> = _uiErrorFlow.asSharedFlow()

    /**
     * Starts false, so loadMore does nothing until the first refresh returns.
     */
    var canMakeQuery = false

    fun saveState(items: ArrayList<UINotification>) {
        viewModelScope.launch {
            allItems.clear()
            allItems.addAll(items)
        }
    }

    private var loadJob: Job? = null

    fun refresh() {
        // Cancelling the running load, including a loadMore job, keeps a stale page from arriving
        // after the fresh one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Blocks loadMore while the first page is being fetched.
            canMakeQuery = false
            val result = requestNotificationsUseCase.refresh()
            if (result is UIResultWrapper.Success) {
                canMakeQuery = true
                _uiStateFlow.emit(result.value)
            } else if (result is UIResultWrapper.Error) {
                canMakeQuery = true
                _uiErrorFlow.emit(result.error)
            }
        }
    }

    fun loadMore() {
        // Both the lock and the use case's own pagination state must allow another page.
        if (canMakeQuery && requestNotificationsUseCase.paginationState.canLoadMore) {
            // Set before launching, so a second scroll callback arriving right away already sees
            // the lock.
            canMakeQuery = false  // lock

            // Stored in loadJob so that a later refresh can cancel this request.
            loadJob = viewModelScope.launch {
                val result = requestNotificationsUseCase.get()

                if (result is UIResultWrapper.Success) {
                    _uiStateFlow.emit(result.value)
                    canMakeQuery = true
                } else if (result is UIResultWrapper.Error) {
                    canMakeQuery = true
                    _uiErrorFlow.emit(result.error)
                }
            }
        }
    }
}
