package com.zallelix.yodayo.rest.api.notifications.model

/**
 * Constant names are the wire values of YoNotification.resource_source.
 */
enum class YoNotificationResourceSource {
    post,
    character,
    user,
    other
}
