/*
 * Gathers LLM chat settings from a mixed list of UI setting objects and sends them to the chat
 * repository as one config update. applySettingsForChat finds each setting by its runtime class
 * and its type tag, then builds a YoChatConfigRequest from the values it found. The work runs on
 * the IO dispatcher, and the repository's wrapped result is returned to the caller.
 */
package com.zallelix.yodayo.ui.useCases.chats

import com.zallelix.yodayo.rest.api.chat.YoChatRepository
import com.zallelix.yodayo.rest.api.chat.model.YoChatConfigRequest
import com.zallelix.yodayo.ui.model.InputFieldType
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UIImageGenerationSettingsType
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSelector
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSliderV2
import com.zallelix.yodayo.ui.model.postCreation.UIPostCreationInputField
import com.zallelix.yodayo.ui.model.tavern.UILLMModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApplyChatSettingsUseCase(val chatRepository: YoChatRepository) {

    /**
     * Each lookup takes the first element that matches both class and type. If a setting is
     * absent, or its selector has no selected item, that request field stays null.
     */
    suspend fun applySettingsForChat(
        chatUUID: String,
        uiSettings: ArrayList<Any>
    ): UIResultWrapper<Boolean> = withContext(Dispatchers.IO) {
        // The LLM_PRESET selector's identifier is sent as llmsys_preset_uuid, not as the
        // parameters preset.
        val llmModel = uiSettings
            .filterIsInstance<UISettingsSelector>()
            .find { it.type == UIImageGenerationSettingsType.LLM_PRESET }
            ?.selectedItem?.identifierAsString

        val systemPrompt = uiSettings
            .filterIsInstance<UIPostCreationInputField>()
            .find { it.type == InputFieldType.LLM_SYSTEM_PROMPT }
            ?.inputValue

        val parameterPresetId = uiSettings
            .filterIsInstance<UISettingsSelector>()
            .find { it.type == UIImageGenerationSettingsType.LLM_PARAMETERS_PRESET }
            ?.selectedItem?.identifierAsString

        // The max-tokens and top-k slider values are kept as read here and only converted to Int
        // when the request is built.
        val maxTokens = (uiSettings
            .filterIsInstance<UISettingsSliderV2>()
            .find { it.type == UIImageGenerationSettingsType.LLM_MAX_NEW_TOKENS }
            ?.getCurrentValue())
        val temperature = uiSettings
            .filterIsInstance<UISettingsSliderV2>()
            .find { it.type == UIImageGenerationSettingsType.LLM_TEMPERATURE }
            ?.getCurrentValue()
        val topK = (uiSettings
            .filterIsInstance<UISettingsSliderV2>()
            .find { it.type == UIImageGenerationSettingsType.LLM_TOP_K }
            ?.getCurrentValue())
        val topP = uiSettings
            .filterIsInstance<UISettingsSliderV2>()
            .find { it.type == UIImageGenerationSettingsType.LLM_TOP_P }
            ?.getCurrentValue()
        val repetitionPenalty = uiSettings
            .filterIsInstance<UISettingsSliderV2>()
            .find { it.type == UIImageGenerationSettingsType.LLM_REPETITION }
            ?.getCurrentValue()

        // This call is the last expression in the withContext block, so its UIResultWrapper is
        // returned unchanged as the function's result.
        chatRepository.updateChatConfig(
            chatUUID,
            YoChatConfigRequest(
                llmparams_preset_uuid = parameterPresetId,
                llmsys_preset_uuid = llmModel,
                response_token_length = maxTokens?.toInt(),
                system_prompt = systemPrompt,
                temperature = temperature,
                top_k = topK?.toInt(),
                top_p = topP,
                repetition_penalty = repetitionPenalty,
            )
        )
    }

    suspend fun applyLLMModel(llmModel: UILLMModel) {
    }
}
