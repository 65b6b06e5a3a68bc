/*
 * Identifies a language model by a UUID, which may be null.
 */
package com.zallelix.yodayo.rest.api.chat.model

data class YoChatLLMModelPreview(
    val uuid: String?
)
