/*
 * Parameter presets for chats, as a nullable mutable list.
 */
package com.zallelix.yodayo.rest.api.llm.model

data class YoLLMParamPresetsResponse(
    val llmparams_presets: ArrayList<LLMParamPreset>?
)
