package com.zallelix.yodayo.rest.socket.model

/**
 * The chat message of a socket frame is the given YoWsChatMessage.
 */
typealias WsChatMessage = YoWsChatMessage

/**
 * Exact, case-sensitive match on "bot", as for YoChatMessage.
 */
val WsChatMessage.fromBot: Boolean
    get() = message_source == "bot"
