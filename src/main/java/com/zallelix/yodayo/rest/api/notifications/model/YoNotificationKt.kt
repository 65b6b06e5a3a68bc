/*
 * Derives display values from a YoNotification, turning each null field into an empty string or a
 * fallback so callers never receive null. The JvmName annotation fixes the class name that Java
 * code sees for these extensions.
 */
@file:JvmName("YoNotificationKt")

package com.zallelix.yodayo.rest.api.notifications.model

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.zallelix.yodayo.yoUtils.calculateTimeDifference

/**
 * The actor's name in bold, then the message.
 */
val YoNotification.text: SpannableStringBuilder
    get() {
        // A missing actor name gives an empty bold span, so the text then starts with the space.
        val name = actor_profile?.name ?: ""
        return SpannableStringBuilder(name).apply {
            // Bold covers exactly the name, from index 0 to name.length, and the exclusive flags
            // keep the appended text plain.
            setSpan(StyleSpan(Typeface.BOLD), 0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(" ").append(message ?: "")
        }
    }

/**
 * Gives the relative time from calculateTimeDifference, or an empty string when created_at is
 * null.
 */
val YoNotification.date: String
    get() = created_at?.let { calculateTimeDifference(it) } ?: ""

val YoNotification.authorPhoto: String
    get() = actor_profile?.profile_photo?.url ?: ""

val YoNotification.contentPhoto: String
    get() = resource_photo?.url ?: ""

val YoNotification.resourceUUID: String
    get() = resource_uuid ?: ""

/**
 * Matches the wire value to an enum constant name, case-sensitively; a null or unknown value maps
 * to other.
 */
val YoNotification.resourceSource: YoNotificationResourceSource
    get() = YoNotificationResourceSource.values().firstOrNull { it.name == resource_source }
        ?: YoNotificationResourceSource.other
