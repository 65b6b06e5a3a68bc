/*
 * Flattens a YoNotification into fields a list row can bind to, reading each value once at
 * construction through the model's extension properties.
 */
package com.zallelix.yodayo.ui.model.notifications

import android.text.SpannableStringBuilder
import com.zallelix.yodayo.rest.api.notifications.model.YoNotification
import com.zallelix.yodayo.rest.api.notifications.model.YoNotificationResourceSource
import com.zallelix.yodayo.rest.api.notifications.model.authorPhoto
import com.zallelix.yodayo.rest.api.notifications.model.contentPhoto
import com.zallelix.yodayo.rest.api.notifications.model.date
import com.zallelix.yodayo.rest.api.notifications.model.resourceSource
import com.zallelix.yodayo.rest.api.notifications.model.resourceUUID
import com.zallelix.yodayo.rest.api.notifications.model.text

class UINotification(raw: YoNotification) {
    val uuid: String = raw.uuid
    val text: SpannableStringBuilder = raw.text
    val date: String = raw.date
    /**
     * Its type follows actor_uuid as declared on YoNotification.
     */
    val author = raw.actor_uuid
    val photoUrl: String = raw.authorPhoto
    val contentUrl: String = raw.contentPhoto
    val resource_uuid: String = raw.resourceUUID
    val resourceSource: YoNotificationResourceSource = raw.resourceSource
    /**
     * The only mutable field: it starts true when seen_at is null, and it can be changed later
     * without altering raw.
     */
    var unseen = raw.seen_at == null
}
