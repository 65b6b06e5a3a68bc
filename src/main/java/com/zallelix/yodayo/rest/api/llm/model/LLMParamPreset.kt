/*
 * Describes a named preset of LLM sampling parameters that can be selected by uuid, and turns it
 * into slider settings. Each slider starts at the preset's value for that parameter, or at the
 * slider's minimum when that value is null. Bounds and step sizes come from IGConstants.
 */
package com.zallelix.yodayo.rest.api.llm.model

import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.storages.imageGenerationManager.IGConstants
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UIImageGenerationSettingsType
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSliderV2

data class LLMParamPreset(
    val uuid: String?,
    val name: String?,
    val repetition_penalty: Float?,
    val response_token_length: Float?,
    val temperature: Float?,
    val top_k: Float?,
    val top_p: Float?
): ISelectableItem
{
    // A null uuid gives an empty identifier, and a null name gives an empty display name.
    override fun getIdentifierAsString(): String = this.uuid ?: ""

    override fun getDisplayName(): Any = this.name ?: ""
}

/**
 * Computed on every access, so each read builds a new list of five sliders in this order: max new
 * tokens, temperature, top_p, top_k, then repetition penalty.
 */
val LLMParamPreset.uiSettings: ArrayList<Any>
    get() {
        val uiSettings = arrayListOf<Any>()
        // The max-new-tokens slider is driven by response_token_length; for example, a preset with
        // a null length starts the slider at LLM_MAX_TOKEN_MIN.
        uiSettings.add(
            UISettingsSliderV2(
                UIImageGenerationSettingsType.LLM_MAX_NEW_TOKENS,
                response_token_length ?: IGConstants.LLM_MAX_TOKEN_MIN, IGConstants.LLM_MAX_TOKEN_MIN,
                IGConstants.LLM_MAX_TOKEN_MAX, IGConstants.LLM_MAX_TOKEN_STEP
            )
        )
        uiSettings.add(
            UISettingsSliderV2(
                UIImageGenerationSettingsType.LLM_TEMPERATURE,
                temperature ?: IGConstants.LLM_TEMPERATURE_MIN, IGConstants.LLM_TEMPERATURE_MIN,
                IGConstants.LLM_TEMPERATURE_MAX, IGConstants.LLM_TEMPERATURE_STEP
            )
        )
        uiSettings.add(
            UISettingsSliderV2(
                UIImageGenerationSettingsType.LLM_TOP_P,
                top_p ?: IGConstants.LLM_TOP_P_MIN, IGConstants.LLM_TOP_P_MIN,
                IGConstants.LLM_TOP_P_MAX, IGConstants.LLM_TOP_P_STEP
            )
        )
        uiSettings.add(
            UISettingsSliderV2(
                UIImageGenerationSettingsType.LLM_TOP_K,
                top_k ?: IGConstants.LLM_TOP_K_MIN, IGConstants.LLM_TOP_K_MIN,
                IGConstants.LLM_TOP_K_MAX, IGConstants.LLM_TOP_K_STEP
            )
        )
        uiSettings.add(
            UISettingsSliderV2(
                UIImageGenerationSettingsType.LLM_REPETITION,
                repetition_penalty ?: IGConstants.LLM_REPETITION_PENALTY_MIN, IGConstants.LLM_REPETITION_PENALTY_MIN,
                IGConstants.LLM_REPETITION_PENALTY_MAX, IGConstants.LLM_REPETITION_PENALTY_STEP
            )
        )
        return uiSettings
    }
