/*
 * Error payload of a socket message: a status code and message text.
 */
package com.zallelix.yodayo.rest.socket.model

data class WsMessageError(
    val status_code: Int?,
    val message: String?
)
