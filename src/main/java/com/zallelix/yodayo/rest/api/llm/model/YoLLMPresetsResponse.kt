/*
 * System prompt presets for chats, as a nullable mutable list.
 */
package com.zallelix.yodayo.rest.api.llm.model

data class YoLLMPresetsResponse(
    val llmsys_presets: ArrayList<LLMPreset>?
)
