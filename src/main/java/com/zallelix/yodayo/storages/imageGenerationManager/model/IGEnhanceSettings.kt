package com.zallelix.yodayo.storages.imageGenerationManager.model

import com.zallelix.yodayo.rest.api.imageGeneration.model.YoUpscalersResponse
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoModelVersion
import com.zallelix.yodayo.rest.api.imageGeneration.model.sdxl
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTextToImage
import com.zallelix.yodayo.storages.imageGenerationManager.IGConstants
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UIImageGenerationSettingsType
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSelector
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSlider

data class IGEnhanceSettings(
    var sdxl: Boolean = false,
    var enable: Boolean = false,
    var availableUpscaleMethods: ArrayList<IGUpscaler>? = null,
    var upscaler: IGUpscaler? = null,
    var denoisingStrength: Int = 55,
    var width: Int = 0,
    var height: Int = 0,
    var scale: Int = 20,
    var hiresSteps: Int = 10
) {
    /**
     * Restores the constructor defaults but keeps availableUpscaleMethods.
     */
    fun resetToDefault() {
        sdxl = false
        enable = false
        upscaler = null
        denoisingStrength = 55
        width = 0
        height = 0
        scale = 20
        hiresSteps = 10
    }

    /**
     * A null upscaler list from the response gives an empty list. The previous choice is always
     * replaced, by the first upscaler or by null when none exist.
     */
    fun setupUpscalers(upscalersResponse: YoUpscalersResponse) {
        availableUpscaleMethods = arrayListOf<IGUpscaler>().apply {
            upscalersResponse.upscalers?.forEach { upscaler ->
                add(IGUpscaler(upscaler))
            }
        }
        upscaler = when (availableUpscaleMethods!!.isEmpty()) {
            true -> null
            false -> availableUpscaleMethods!!.first()
        }
    }
}

// Scale is stored in tenths
val IGEnhanceSettings.getScaleValue: Float
    get() = scale.toFloat() * 0.1f

// Denoising strength is stored in hundredths
val IGEnhanceSettings.denoisingStrengthValue: Float
    get() = denoisingStrength.toFloat() * 0.01f

/**
 * Sliders come first in a fixed order: upscale, hires steps, then denoising strength. The upscaler
 * selector goes last and only when availableUpscaleMethods is non-null, so an empty list still
 * gets a selector.
 */
val IGEnhanceSettings.uiStateList: ArrayList<Any>
    get() {
        val uiStateList = arrayListOf<Any>()
        val upscale = UISettingsSlider(
            UIImageGenerationSettingsType.UPSCALE,
            scale,
            IGConstants.getMaxEnhanceUpscaleValue(sdxl)
        )
        val hiresSteps = UISettingsSlider(
            UIImageGenerationSettingsType.HIRES_STEPS,
            this.hiresSteps,
            35
        )
        val denoisingStrength = UISettingsSlider(
            UIImageGenerationSettingsType.DENOISING_STRENGTH,
            this.denoisingStrength,
            100
        )
        uiStateList.add(upscale)
        uiStateList.add(hiresSteps)
        uiStateList.add(denoisingStrength)
        val upscalerMethodSelection = availableUpscaleMethods?.let {
            @Suppress("UNCHECKED_CAST")
            UISettingsSelector(
                UIImageGenerationSettingsType.UPSCALER_METHOD,
                it as ArrayList<ISelectableItem>,
                upscaler as ISelectableItem?
            )
        }

        upscalerMethodSelection?.let {
            uiStateList.add(it)
        }

        return uiStateList
    }

val IGEnhanceSettings.hasUpscalers: Boolean
    get() = availableUpscaleMethods != null && availableUpscaleMethods?.isNotEmpty() == true

/**
 * The current upscaler is kept when hr_upscaler is absent. An unknown identifier falls back to the
 * first available method, or to null if none are available.
 */
fun IGEnhanceSettings.update(textToImage: YoTextToImage) {
    enable = textToImage.enable_hr ?: false
    textToImage.hr_upscaler?.let {
        upscaler = availableUpscaleMethods?.firstOrNull { method ->
            method.identifierAsString == it
        } ?: availableUpscaleMethods?.firstOrNull()
    }
    textToImage.denoising_strength?.let {
        // Stored in hundredths and truncated by toInt, so 0.35 gives 35.
        denoisingStrength = (it * 100f).toInt()
    }
    width = textToImage.width ?: 0
    height = textToImage.height ?: 0
    // Stored in tenths, so hr_scale 1.5 gives 15. A missing value gives 20, which getScaleValue
    // reads as 2.0.
    scale = textToImage.hr_scale?.let {
        (it * 10f).toInt()
    } ?: 20
    hiresSteps = textToImage.hr_second_pass_steps ?: 10
}

fun IGEnhanceSettings.applyModel(model: YoModelVersion) {
    this.sdxl = model.sdxl
}
