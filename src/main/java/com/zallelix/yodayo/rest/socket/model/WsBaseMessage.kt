package com.zallelix.yodayo.rest.socket.model

import com.google.gson.JsonElement

/**
 * One socket frame: type is a WsMessageType name, data its payload.
 */
data class WsBaseMessage(
    val type: String?,
    val data: JsonElement?
)
