/*
 * Holds a user chat message's chat id, text and id; every field is nullable.
 */
package com.zallelix.yodayo.rest.socket.model

data class WsUserChatMessage(
    val chat_uuid: String?,
    val message: String?,
    val uuid: String?
)
