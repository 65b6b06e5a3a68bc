/*
 * Loads notification pages through an offset pagination state that this use case owns, and after
 * each successful page marks that page's unseen items as read. refresh resets the state before
 * loading, so the request is built from a fresh start. get gives each received page's size back to
 * the state, and the page it returns carries the state's flags.
 */
package com.zallelix.yodayo.ui.useCases.notifications

import com.zallelix.yodayo.rest.api.notifications.YoNotificationRepository
import com.zallelix.yodayo.rest.api.notifications.model.YoNotificationReadRequest
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.notifications.UINotification
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationState
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationType

/**
 * Pages of notifications. The unseen ones of each page are acknowledged once loaded, which also
 * brings the unseen badge up to date.
 */
class RequestNotificationsUseCase(
    private val repository: YoNotificationRepository = YoNotificationRepository()
) {

    val paginationState = YoPaginationState(YoPaginationType.OFFSET)

    suspend fun refresh(): UIResultWrapper<UIPaginatedPage<UINotification>> {
        // The reset comes before get, so the request is built from the refreshed state and not
        // from where earlier pages left off.
        paginationState.refresh()
        return get()
    }

    suspend fun get(): UIResultWrapper<UIPaginatedPage<UINotification>> {
        return when (val result = repository.getNotifications(paginationState.next(), paginationState.limit)) {
            is UIResultWrapper.Success -> {
                // A missing list counts as an empty page, so setResult is given 0.
                val notifications = result.value.notifications?.map { UINotification(it) } ?: listOf()
                // Read before setResult is given this page's count, so it reflects the state in
                // which the request was made.
                val firstPage = paginationState.firstPage()
                paginationState.setResult(notifications.size)
                val unseen = notifications.filter { it.unseen }.map { it.uuid }
                // Only this page's unseen uuids are sent, and no call is made when there are none.
                // The reply is not checked, so the page is returned either way.
                if (unseen.isNotEmpty()) repository.readNotifications(YoNotificationReadRequest(unseen))
                UIResultWrapper.Success(
                    UIPaginatedPage(notifications, firstPage, paginationState.canLoadMore, paginationState.currentProgress)
                )
            }
            is UIResultWrapper.Error -> result
        }
    }
}
