/*
 * Body choosing a chat's model version, sent as llm_version_uuid; null is allowed.
 */
package com.zallelix.yodayo.rest.api.chat.model

import com.google.gson.annotations.SerializedName

data class YoChatLLMModelUpdate(
    @SerializedName("llm_version_uuid") val llmVersionUuid: String?
)
