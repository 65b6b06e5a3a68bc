/*
 * Pairs a model version's uuid and size with optional benchmark scores.
 */
package com.zallelix.yodayo.rest.api.llm.model

data class LLMModelVersion(
    val uuid: String?,
    val llm_size: String?,
    val llm_benchmark: LLMModelBenchmark?
)
