/*
 * Adds derived, read-only properties to chat messages for display.
 */
@file:JvmName("YoChatMessageKt")

package com.zallelix.yodayo.rest.api.chat.model

import com.zallelix.yodayo.rest.api.tavern.model.getThumbnailUrl

/**
 * Case-sensitive match, so a null source or any other source yields false.
 */
val YoChatMessage.fromBot: Boolean
    get() = message_source == "bot"

val YoChatMessage.characterAvatar: String?
    get() = character?.getThumbnailUrl()
