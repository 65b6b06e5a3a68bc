/*
 * Builds and saves the settings of one chat. getChatSettings fetches the chat, then the model
 * list, system presets and parameter presets one after another, stopping at the first failure with
 * a single error, and emits one mixed list of selectors, input fields, a title and sliders. A list
 * of that kind is passed back to applyChatSettings, which hands it to the apply use case, while a
 * model choice is sent at once through applyLLMModel. Results go out on three shared flows: the
 * list, a save confirmation and errors.
 */
package com.zallelix.yodayo.ui.screens.tavern.chatSettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.chat.YoChatRepository
import com.zallelix.yodayo.rest.api.chat.model.uiPresetSettings
import com.zallelix.yodayo.rest.api.chat.model.uiSettings
import com.zallelix.yodayo.rest.api.llm.YoLlmRepository
import com.zallelix.yodayo.rest.api.llm.model.uiSettings
import com.zallelix.yodayo.ui.model.InputFieldType
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.UITitleSubtitle
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UIImageGenerationSettingsType
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSelector
import com.zallelix.yodayo.ui.model.postCreation.UIPostCreationInputField
import com.zallelix.yodayo.ui.model.tavern.UILLMModel
import com.zallelix.yodayo.ui.useCases.chats.ApplyChatSettingsUseCase
import com.zallelix.yodayo.ui.useCases.chats.ChatUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * A chat's settings as one list: the model, the system prompt preset and prompt, and the
 * parameter preset with its sliders. The chat's own values win over its presets'.
 */
class ChatSettingsViewModel : ViewModel() {

    private val chatRepository = YoChatRepository()
    private val llmRepository = YoLlmRepository()
    private val chatUseCase = ChatUseCase(chatRepository)
    private val applyChatSettingsUseCase = ApplyChatSettingsUseCase(chatRepository)

    /**
     * ArrayList<Any> because the list holds rows of several unrelated types.
     */
    private val _uiSettingsFlow = MutableSharedFlow<ArrayList<Any>>()
    val uiSettingsFlow: SharedFlow<ArrayList<Any>> = _uiSettingsFlow.asSharedFlow()

    private val _uiSaveFlow = MutableSharedFlow<Boolean>()
    val uiSaveFlow: SharedFlow<Boolean> = _uiSaveFlow.asSharedFlow()

    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow: SharedFlow<UIError> = _uiErrorFlow.asSharedFlow()

    fun getChatSettings(chatUUID: String?) {
        viewModelScope.launch {
            val chat = when (val result = chatUseCase.getChatByUUID(chatUUID)) {
                is UIResultWrapper.Success -> result.value
                is UIResultWrapper.Error -> return@launch _uiErrorFlow.emit(result.error)
            }
            // Each fetch runs only after the previous one succeeded, so one failure skips all
            // later requests and emits exactly one error.
            val models = when (val result = llmRepository.getLLMModels()) {
                is UIResultWrapper.Success -> result.value.llms.orEmpty()
                is UIResultWrapper.Error -> return@launch _uiErrorFlow.emit(result.error)
            }
            val presets = when (val result = llmRepository.getLLMPresets()) {
                is UIResultWrapper.Success -> result.value.llmsys_presets.orEmpty()
                is UIResultWrapper.Error -> return@launch _uiErrorFlow.emit(result.error)
            }
            val paramPresets = when (val result = llmRepository.getLLMParamPresets()) {
                is UIResultWrapper.Success -> result.value.llmparams_presets.orEmpty()
                is UIResultWrapper.Error -> return@launch _uiErrorFlow.emit(result.error)
            }
            val config = chat.config

            // The chat's model is the one holding its LLM version.
            val model = models.find { m -> m.llm_versions?.any { it.uuid == chat.llm_version?.uuid } == true }
            // When the config names no preset, or names one that is not in the list, this is null,
            // and null is passed as the selector's chosen item.
            val preset = presets.find { it.uuid == config?.llmsys_preset?.uuid }
            val paramPreset = paramPresets.find { it.uuid == config?.llmparams_preset?.uuid }

            val items = ArrayList<Any>()
            // The lists are copied into ArrayLists of the selector's element type.
            items.add(UISettingsSelector(UIImageGenerationSettingsType.LLM_MODEL, ArrayList<ISelectableItem>(models), model))
            items.add(UISettingsSelector(UIImageGenerationSettingsType.LLM_PRESET, ArrayList<ISelectableItem>(presets), preset))
            // Example: when the chat's config yields its own prompt settings, they are shown; with
            // no config, or none from it, one prompt field is added, filled from the matched
            // preset's system prompt and empty when no preset matched.
            items.addAll(
                config?.uiPresetSettings
                    ?: arrayListOf(UIPostCreationInputField(InputFieldType.LLM_SYSTEM_PROMPT, preset?.system_prompt))
            )
            items.add(UITitleSubtitle(R.string.Parameters, null))
            items.add(UISettingsSelector(UIImageGenerationSettingsType.LLM_PARAMETERS_PRESET, ArrayList<ISelectableItem>(paramPresets), paramPreset))
            // Sliders come from the chat's config first, then the matched parameter preset, then
            // the first parameter preset, and with none of these no sliders are added. Example: no
            // config, no match and three presets gives the first preset's sliders.
            items.addAll(config?.uiSettings ?: (paramPreset ?: paramPresets.firstOrNull())?.uiSettings ?: arrayListOf())
            _uiSettingsFlow.emit(items)
        }
    }

    fun applyChatSettings(chatUUID: String?, items: ArrayList<Any>) {
        viewModelScope.launch {
            // A null chat uuid reports an error at once, without any request.
            if (chatUUID == null) return@launch _uiErrorFlow.emit(UIError(R.string.error_summary, "no chat uuid"))
            // Success emits true on the save flow; nothing else is emitted there.
            when (val result = applyChatSettingsUseCase.applySettingsForChat(chatUUID, items)) {
                is UIResultWrapper.Success -> _uiSaveFlow.emit(true)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    /**
     * The model is applied to the chat at once, apart from the other settings.
     */
    fun applyLLMModel(chatUUID: String?, model: UILLMModel) {
        viewModelScope.launch {
            if (chatUUID == null) return@launch _uiErrorFlow.emit(UIError(R.string.error_summary, "no chat uuid"))
            // Sent straight to the repository, not through the apply use case, so the model
            // changes on the server even if the other settings are never saved.
            val result = chatRepository.updateLLMModel(chatUUID, model.requestBody)
            if (result is UIResultWrapper.Error) _uiErrorFlow.emit(result.error)
        }
    }
}
