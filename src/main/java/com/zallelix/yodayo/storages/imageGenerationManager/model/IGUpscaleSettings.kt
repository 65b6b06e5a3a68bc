/*
 * Holds the upscale options: an integer scale factor, the upscalers loaded from a server response
 * and the chosen upscaler. applyUpscalers loads the list and picks its first entry, and
 * resetToDefault restores that pick together with the default factor. getSettingsForRestRequest
 * turns the state into a request, and uiStateList turns it into sheet items.
 */
package com.zallelix.yodayo.storages.imageGenerationManager.model

import com.zallelix.yodayo.rest.api.imageGeneration.model.YoUpscaleRequest
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoUpscalersResponse
import com.zallelix.yodayo.storages.imageGenerationManager.IGConstants
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UIImageGenerationSettingsType
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSelector
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSlider

data class IGUpscaleSettings(
    var scaleFactor: Int = IGConstants.UPSCALE_SCALE_FACTOR_DEFAULT,
    var availableUpscaleMethods: ArrayList<IGUpscaler>? = null,
    var upscaler: IGUpscaler?=null,
) {

    fun resetToDefault() {
        scaleFactor = IGConstants.UPSCALE_SCALE_FACTOR_DEFAULT
        // Before any upscalers are loaded, or when the list is empty, this selects null.
        upscaler = availableUpscaleMethods?.firstOrNull()
    }

    fun applyUpscalers(upscalersResponse: YoUpscalersResponse) {
        // A response with null upscalers leaves both the previous list and the previous selection
        // unchanged.
        upscalersResponse.upscalers?.let { upscalers ->
            availableUpscaleMethods = upscalers.map { IGUpscaler(it) } as ArrayList<IGUpscaler>
            upscaler = availableUpscaleMethods?.firstOrNull()
        }
    }

    fun getSettingsForRestRequest(): YoUpscaleRequest {
        // With no upscaler chosen, upscaler_1 is sent as null.
        return YoUpscaleRequest(upscaler_1 = upscaler?.identifierAsString,
            scale_factor = scaleFactorValue)
    }
}

/**
 * The factor is stored in tenths, so a scaleFactor of 20 is sent as 2.0.
 */
val IGUpscaleSettings.scaleFactorValue: Float
    get() = scaleFactor.toFloat() / 10f

/**
 * The upscale sheet: the scale factor slider, then the upscaler selector once upscalers are loaded.
 */
val IGUpscaleSettings.uiStateList: ArrayList<Any>
    get() {
        val uiStateList = arrayListOf<Any>()
        uiStateList.add(
            UISettingsSlider(
                UIImageGenerationSettingsType.UPSCALE_SCALE_FACTOR,
                scaleFactor,
                IGConstants.UPSCALE_SCALE_FACTOR_DEFAULT_MAX
            )
        )
        // The selector appears only once applyUpscalers has loaded a list. An empty loaded list
        // still adds a selector with no items.
        availableUpscaleMethods?.let {
            @Suppress("UNCHECKED_CAST")
            uiStateList.add(
                UISettingsSelector(
                    UIImageGenerationSettingsType.UPSCALE_UPSCALER_METHOD,
                    it as ArrayList<ISelectableItem>,
                    upscaler
                )
            )
        }
        return uiStateList
    }

/**
 * True only when a list has been loaded and holds at least one upscaler.
 */
val IGUpscaleSettings.hasUpscalers: Boolean
    get() = !availableUpscaleMethods.isNullOrEmpty()
