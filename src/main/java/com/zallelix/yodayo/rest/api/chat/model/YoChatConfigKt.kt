/*
 * Turns a YoChatConfig into UI items and flags about its state. uiPresetSettings yields a system
 * prompt input field, and uiSettings yields five sliders, gated by canUseSettings.
 * usedCustomParams compares the current values with the attached parameter preset. Each list
 * getter builds a new list on every read, so a caller can change its copy without affecting other
 * reads.
 */
@file:JvmName("YoChatConfigKt")

package com.zallelix.yodayo.rest.api.chat.model

import com.zallelix.yodayo.storages.imageGenerationManager.IGConstants
import com.zallelix.yodayo.ui.model.InputFieldType
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UIImageGenerationSettingsType
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSliderV2
import com.zallelix.yodayo.ui.model.postCreation.UIPostCreationInputField

/**
 * Gives a one-item list holding an LLM_SYSTEM_PROMPT input field with the prompt text, or null
 * when there is no prompt. The list is typed ArrayList<Any> so it can hold mixed item types.
 */
val YoChatConfig.uiPresetSettings: ArrayList<Any>?
    get() {
        if (system_prompt != null) {
            val settings = arrayListOf<Any>()
            settings.add(UIPostCreationInputField(InputFieldType.LLM_SYSTEM_PROMPT, system_prompt))
            return settings
        } else {
            return null
        }
    }

/**
 * Yields the sliders in a fixed order: max new tokens, temperature, top p, top k and repetition
 * penalty, each bounded by its IGConstants min, max and step. A null field starts its slider at
 * that minimum. For example, temperature 0.8 with top_k null gives a temperature slider at 0.8 and
 * a top k slider at LLM_TOP_K_MIN.
 */
val YoChatConfig.uiSettings: ArrayList<Any>?
    get() {
        // Only temperature is checked, so a config whose temperature is null returns null here
        // even when the other four values are set.
        if (canUseSettings) {
            val settings = arrayListOf<Any>()
            settings.add(
                UISettingsSliderV2(
                    UIImageGenerationSettingsType.LLM_MAX_NEW_TOKENS,
                    response_token_length ?: IGConstants.LLM_MAX_TOKEN_MIN,
                    IGConstants.LLM_MAX_TOKEN_MIN,
                    IGConstants.LLM_MAX_TOKEN_MAX,
                    IGConstants.LLM_MAX_TOKEN_STEP
                )
            )
            settings.add(
                UISettingsSliderV2(
                    UIImageGenerationSettingsType.LLM_TEMPERATURE,
                    temperature ?: IGConstants.LLM_TEMPERATURE_MIN,
                    IGConstants.LLM_TEMPERATURE_MIN,
                    IGConstants.LLM_TEMPERATURE_MAX,
                    IGConstants.LLM_TEMPERATURE_STEP
                )
            )
            settings.add(
                UISettingsSliderV2(
                    UIImageGenerationSettingsType.LLM_TOP_P,
                    top_p ?: IGConstants.LLM_TOP_P_MIN,
                    IGConstants.LLM_TOP_P_MIN,
                    IGConstants.LLM_TOP_P_MAX,
                    IGConstants.LLM_TOP_P_STEP
                )
            )
            settings.add(
                UISettingsSliderV2(
                    UIImageGenerationSettingsType.LLM_TOP_K,
                    top_k ?: IGConstants.LLM_TOP_K_MIN,
                    IGConstants.LLM_TOP_K_MIN,
                    IGConstants.LLM_TOP_K_MAX,
                    IGConstants.LLM_TOP_K_STEP
                )
            )
            settings.add(
                UISettingsSliderV2(
                    UIImageGenerationSettingsType.LLM_REPETITION,
                    repetition_penalty ?: IGConstants.LLM_REPETITION_PENALTY_MIN,
                    IGConstants.LLM_REPETITION_PENALTY_MIN,
                    IGConstants.LLM_REPETITION_PENALTY_MAX,
                    IGConstants.LLM_REPETITION_PENALTY_STEP
                )
            )
            return settings
        } else {
            return null
        }
    }

val YoChatConfig.canUseSettings: Boolean
    get() {
        return temperature != null
    }

/**
 * True when a params preset is set and any of the five values differs from the preset's. Nullable
 * equality treats null == null as a match, and Floats must match exactly, so 0.7f differs from
 * 0.70001f. False when there is no preset.
 */
val YoChatConfig.usedCustomParams: Boolean
    get() {
        if (llmparams_preset != null) {
            // Fields are compared in order, and the first mismatch returns true. For example,
            // top_k 40 against a preset top_k of 50 returns true regardless of the later fields.
            if (temperature != llmparams_preset.temperature) {
                return true
            }
            if (top_k != llmparams_preset.top_k) {
                return true
            }
            if (top_p != llmparams_preset.top_p) {
                return true
            }
            if (repetition_penalty != llmparams_preset.repetition_penalty) {
                return true
            }
            if (response_token_length != llmparams_preset.response_token_length) {
                return true
            }
            return false
        } else {
            return false
        }
    }
