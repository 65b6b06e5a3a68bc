/*
 * Event that hands one UIChatMessage to whoever listens for it.
 */
package com.zallelix.yodayo.services.events

import com.zallelix.yodayo.ui.model.chat.UIChatMessage

data class WssChatMessageEvent(val value: UIChatMessage)
