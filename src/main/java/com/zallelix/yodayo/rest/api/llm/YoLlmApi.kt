package com.zallelix.yodayo.rest.api.llm

import com.zallelix.yodayo.rest.api.llm.model.YoLLMModelsResponse
import com.zallelix.yodayo.rest.api.llm.model.YoLLMParamPresetsResponse
import com.zallelix.yodayo.rest.api.llm.model.YoLLMPresetsResponse
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET

/**
 * The chat models and the two kinds of chat presets (system prompt, parameters) a chat's settings
 * choose from.
 */
interface YoLlmApi {

    @GET("v1/llms")
    fun getLLMModels(): Deferred<Response<YoLLMModelsResponse>>

    @GET("v1/llmsys_presets")
    fun getLLMPresets(): Deferred<Response<YoLLMPresetsResponse>>

    @GET("v1/llmparams_presets")
    fun getLLMParamPresets(): Deferred<Response<YoLLMParamPresetsResponse>>
}
