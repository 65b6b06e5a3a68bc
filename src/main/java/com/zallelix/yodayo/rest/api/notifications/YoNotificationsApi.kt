/*
 * Declares the Retrofit endpoints for listing notifications, reading the unseen count and
 * acknowledging notifications. Each call returns a Deferred of the raw Response, which the
 * repository awaits inside apiCall.
 */
package com.zallelix.yodayo.rest.api.notifications

import com.zallelix.yodayo.rest.api.notifications.model.YoNotificationReadRequest
import com.zallelix.yodayo.rest.api.notifications.model.YoNotificationsResponse
import com.zallelix.yodayo.rest.api.notifications.model.YoUnseenNotificationsResponse

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface YoNotificationsApi {

    /**
     * Retrofit leaves a query parameter out of the URL when its value is null.
     */
    @GET("v1/notifications")
    fun getNotifications(
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null
    ): Deferred<Response<YoNotificationsResponse>>

    @GET("v1/notifications/unseen")
    fun getUnseenCount(): Deferred<Response<YoUnseenNotificationsResponse>>

    /**
     * The request object is serialized as the PUT body, and the Unit type means the reply body is
     * never parsed.
     */
    @PUT("v1/notifications/ack")
    fun readNotifications(
        @Body body: YoNotificationReadRequest
    ): Deferred<Response<Unit>>
}
