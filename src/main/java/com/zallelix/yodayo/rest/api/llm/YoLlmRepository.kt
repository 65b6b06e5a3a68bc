/*
 * Exposes the three chat-settings lists (models, system prompt presets and parameter presets) as
 * suspend calls. Each call awaits its deferred response inside uiApiCall with the given dispatcher
 * and returns a UIResultWrapper. The calls are independent and keep no state, so any order works.
 */
package com.zallelix.yodayo.rest.api.llm

import com.zallelix.yodayo.rest.api.ApiFactory
import com.zallelix.yodayo.rest.api.llm.model.YoLLMModelsResponse
import com.zallelix.yodayo.rest.api.llm.model.YoLLMParamPresetsResponse
import com.zallelix.yodayo.rest.api.llm.model.YoLLMPresetsResponse
import com.zallelix.yodayo.rest.api.uiApiCall
import com.zallelix.yodayo.ui.model.UIResultWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Defaults come from ApiFactory and Dispatchers.IO; pass other values to substitute them.
 */
class YoLlmRepository(
    val api: YoLlmApi = ApiFactory.llmApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun getLLMModels(): UIResultWrapper<YoLLMModelsResponse> =
        uiApiCall(dispatcher) { api.getLLMModels().await() }

    suspend fun getLLMPresets(): UIResultWrapper<YoLLMPresetsResponse> =
        uiApiCall(dispatcher) { api.getLLMPresets().await() }

    suspend fun getLLMParamPresets(): UIResultWrapper<YoLLMParamPresetsResponse> =
        uiApiCall(dispatcher) { api.getLLMParamPresets().await() }
}
