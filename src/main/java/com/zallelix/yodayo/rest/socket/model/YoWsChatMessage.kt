/*
 * Holds one chat message with its text, source, deletion and regeneration flags, and links to its
 * chat, character, user and previous message.
 */
package com.zallelix.yodayo.rest.socket.model

data class YoWsChatMessage(
    val character_uuid: String?,
    val chat_uuid: String?,
    val created_at: String?,
    val deleted: Boolean?,
    val message: String?,
    val message_source: String?,
    val previous_message_uuid: String?,
    val regenerate: Boolean?,
    val user_uuid: String?,
    val uuid: String
)
