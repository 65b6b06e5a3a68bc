/*
 * Body listing the uuids of notifications to mark as read.
 */
package com.zallelix.yodayo.rest.api.notifications.model

data class YoNotificationReadRequest(
    val uuids: List<String>
)
