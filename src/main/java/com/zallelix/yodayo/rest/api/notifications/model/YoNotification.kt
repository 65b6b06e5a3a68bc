package com.zallelix.yodayo.rest.api.notifications.model

import com.zallelix.yodayo.rest.api.posts.model.YoPostAuthor
import com.zallelix.yodayo.rest.api.user.model.YoPhoto

/**
 * One notification: actor did message to the resource (a YoNotificationResourceSource name) with
 * resource_uuid; seen_at stays null until it is acknowledged.
 */
data class YoNotification(
    val uuid: String,
    val actor_uuid: String?,
    val actor_profile: YoPostAuthor?,
    val message: String?,
    val resource_uuid: String?,
    val resource_source: String?,
    val resource_photo: YoPhoto?,
    val created_at: String?,
    val seen_at: String?
)
