/*
 * A list of notifications; null when the body omits it.
 */
package com.zallelix.yodayo.rest.api.notifications.model

data class YoNotificationsResponse(
    val notifications: List<YoNotification>?
)
