/*
 * One chat message with its text, source label, string timestamps and an optional attached
 * character.
 */
package com.zallelix.yodayo.rest.api.chat.model

import com.zallelix.yodayo.rest.api.tavern.model.YoTavernCharacter

data class YoChatMessage(
    val uuid: String?,
    val message: String?,
    val message_source: String?,
    val created_at: String?,
    val updated_at: String?,
    val character: YoTavernCharacter?
)
