/*
 * Connection lifecycle states relayed unchanged by WssChatService; Error carries the failure and,
 * when present, the HTTP response.
 */
package com.zallelix.yodayo.rest.socket.model

import okhttp3.Response

sealed class WebSocketEvent {
    object Connected : WebSocketEvent()
    object Disconnected : WebSocketEvent()
    object Reconnecting : WebSocketEvent()
    data class Error(val t: Throwable, val response: Response?) : WebSocketEvent()
}
