/*
 * Count of unseen notifications; null when the server omits it.
 */
package com.zallelix.yodayo.rest.api.notifications.model

data class YoUnseenNotificationsResponse(
    val unseen_count: Int?
)
