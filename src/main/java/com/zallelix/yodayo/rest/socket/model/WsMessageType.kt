/*
 * Constant names double as wire type strings, so renaming one changes the protocol.
 */
package com.zallelix.yodayo.rest.socket.model

enum class WsMessageType {
    subscribe,
    message,
    error
}
