/*
 * Chat-level outcomes of incoming frames; both Error fields stay null when an error payload cannot
 * be parsed.
 */
package com.zallelix.yodayo.rest.socket.model

import com.zallelix.yodayo.ui.model.chat.UIChatMessage

sealed class WsChatEvent {
    data class Message(val message: UIChatMessage) : WsChatEvent()
    object Subscribe : WsChatEvent()
    data class Error(val code: Int? = null, val message: String? = null) : WsChatEvent()
}
