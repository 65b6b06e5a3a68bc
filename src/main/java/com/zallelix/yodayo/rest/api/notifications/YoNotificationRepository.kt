/*
 * Wraps the notification endpoints in suspend calls that run on the given dispatcher through
 * BaseRepository.apiCall, then maps each ResultWrapper to a UIResultWrapper for the UI. A
 * successful response whose value is null still becomes an error, built from getBaseError.
 * Fetching the unseen count also posts a NotificationCountEvent on the default EventBus. Marking
 * notifications read chains into that fetch, so a successful read also refreshes the count and
 * fires the event.
 */
package com.zallelix.yodayo.rest.api.notifications

import com.zallelix.yodayo.rest.api.ApiFactory
import com.zallelix.yodayo.rest.api.BaseRepository
import com.zallelix.yodayo.rest.api.ResultWrapper
import com.zallelix.yodayo.rest.api.notifications.model.YoNotificationReadRequest
import com.zallelix.yodayo.rest.api.notifications.model.YoNotificationsResponse
import com.zallelix.yodayo.rest.api.notifications.model.YoUnseenNotificationsResponse
import com.zallelix.yodayo.services.events.NotificationCountEvent
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.yoUtils.getBaseError

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import org.greenrobot.eventbus.EventBus

/**
 * The api and dispatcher default to the shared factory instance and Dispatchers.IO but can be
 * injected, for example with fakes.
 */
class YoNotificationRepository(
    val api: YoNotificationsApi = ApiFactory.notificationApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun getNotifications(
        offset: Int? = null,
        limit: Int? = null
    ): UIResultWrapper<YoNotificationsResponse> {
        // A null offset or limit is passed straight through, so the server's own paging defaults
        // apply.
        return when (val response = BaseRepository.apiCall(dispatcher) {
            api.getNotifications(offset, limit).await()
        }) {
            is com.zallelix.yodayo.rest.api.ResultWrapper.Success -> {
                response.value?.let { UIResultWrapper.Success(it) }
                    ?: UIResultWrapper.Error(response.getBaseError())
            }

            is ResultWrapper.Error -> UIResultWrapper.Error(response.error)
        }
    }

    suspend fun getUnseenCount(): UIResultWrapper<YoUnseenNotificationsResponse> {
        return when (val response = BaseRepository.apiCall(dispatcher) {
            api.getUnseenCount().await()
        }) {
            is ResultWrapper.Success -> {
                response.value?.let {
                    // A missing unseen_count is posted as 0, so listeners always receive a number
                    // even when the field is absent.
                    EventBus.getDefault().post(NotificationCountEvent(it.unseen_count ?: 0))
                    UIResultWrapper.Success(it)
                } ?: UIResultWrapper.Error(response.getBaseError())
            }

            is ResultWrapper.Error -> UIResultWrapper.Error(response.error)
        }
    }

    suspend fun readNotifications(request: YoNotificationReadRequest): UIResultWrapper<YoUnseenNotificationsResponse> {
        // The ack reply carries no body, so a success only triggers a second request through
        // getUnseenCount, whose result is returned instead. A failed ack returns its error without
        // fetching the count.
        return when (val response = BaseRepository.apiCall(dispatcher) {
            api.readNotifications(request).await()
        }) {
            is ResultWrapper.Success -> getUnseenCount()
            is ResultWrapper.Error -> UIResultWrapper.Error(response.error)
        }
    }
}
