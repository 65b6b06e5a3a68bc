/*
 * The chat models offered, as a nullable mutable list.
 */
package com.zallelix.yodayo.rest.api.llm.model

data class YoLLMModelsResponse(
    val llms: ArrayList<LLMModel>?
)
