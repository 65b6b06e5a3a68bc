/*
 * Wraps an LLMModel for data-bound UI by filling observable name, type-and-size and description
 * fields once at construction. It tracks a selection flag and builds a chat model update request
 * from the first listed version's uuid.
 */
package com.zallelix.yodayo.ui.model.tavern

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.zallelix.yodayo.rest.api.chat.model.YoChatLLMModelUpdate
import com.zallelix.yodayo.rest.api.llm.model.LLMModel

class UILLMModel(private val raw: LLMModel) {

    val name = ObservableField<String>()
    val title = ObservableField<String>()
    val description = ObservableField<String>()
    val selected = ObservableBoolean(false)

    init {
        // When display_name is null, name is left unset rather than cleared.
        raw.display_name?.let { name.set(it) }
        val first = raw.llm_versions?.firstOrNull()
        title.set("Type: ${raw.llm_type} \u2022 Size ${first?.llm_size}")
        description.set("${raw.description}")
    }

    fun select(selected: Boolean) {
        this.selected.set(selected)
    }

    fun getRaw() = raw

    val requestBody: YoChatLLMModelUpdate
        get() {
            // With no versions, or an empty list, the request carries a null uuid.
            val first = raw.llm_versions?.firstOrNull()
            return YoChatLLMModelUpdate(first?.uuid)
        }

}
