package com.zallelix.yodayo.rest.api.llm.model

import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem

/**
 * A system prompt preset of the chat settings, selectable like LLMParamPreset.
 */
data class LLMPreset(
    val uuid: String?,
    val name: String?,
    val system_prompt: String?
) : ISelectableItem {
    override fun getIdentifierAsString(): String = this.uuid ?: ""

    override fun getDisplayName(): Any = this.name ?: ""
}
