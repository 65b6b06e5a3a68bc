package com.zallelix.yodayo.rest.api.llm.model

import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem

data class LLMParamPreset(
    val uuid: String?,
    val name: String?,
    val repetition_penalty: Float?,
    val response_token_length: Float?,
    val temperature: Float?,
    val top_k: Float?,
    val top_p: Float?
): ISelectableItem
{
    // A null uuid becomes an empty string, so presets lacking one share the same identifier.
    override fun getIdentifierAsString(): String = this.uuid ?: ""

    override fun getDisplayName(): Any = this.name ?: ""
}
