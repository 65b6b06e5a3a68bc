/*
 * Summary of a chat: its characters, settings, model and timestamps; only user_persona_enabled is
 * mutable.
 */
package com.zallelix.yodayo.rest.api.chat.model

import com.zallelix.yodayo.rest.api.tavern.model.YoTavernCharacter

data class YoChatPreview(
    val uuid: String?,
    val characters: ArrayList<YoTavernCharacter>?,
    var user_persona_enabled: Boolean?,
    val created_at: String?,
    val updated_at: String?,
    val config: YoChatConfig?,
    val llm_version: YoChatLLMModelPreview?
)
