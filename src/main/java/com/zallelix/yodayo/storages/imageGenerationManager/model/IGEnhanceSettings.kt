/*
 * Holds the mutable enhance (hires upscale) settings and converts them to and from other forms.
 * Call setupUpscalers first to fill the upscaler list, because update matches hr_upscaler only
 * against that list. update then copies request values in, and uiStateList turns the stored
 * integers into slider items and an upscaler selector. Scale is kept as tenths and denoising as
 * hundredths. applyModel sets sdxl, which changes the maximum of the upscale slider.
 */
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
    var denoisingStrength: Int = IGConstants.ENHANCE_DEFAULT_DENOISING,
    var width: Int = IGConstants.ENHANCE_DEFAULT_WIDTH,
    var height: Int = IGConstants.ENHANCE_DEFAULT_HEIGHT,
    var scale: Int = IGConstants.ENHANCE_DEFAULT_UPSCALE,
    var hiresSteps: Int = IGConstants.ENHANCE_DEFAULT_HIRES
) {
    /**
     * availableUpscaleMethods is left as it is, so the loaded upscaler list survives a reset while
     * the selected upscaler is cleared to null.
     */
    fun resetToDefault() {
        sdxl = false
        enable = false
        upscaler = null
        denoisingStrength = IGConstants.ENHANCE_DEFAULT_DENOISING
        width = IGConstants.ENHANCE_DEFAULT_WIDTH
        height = IGConstants.ENHANCE_DEFAULT_HEIGHT
        scale = IGConstants.ENHANCE_DEFAULT_UPSCALE
        hiresSteps = IGConstants.ENHANCE_DEFAULT_HIRES
    }

    /**
     * The list is rebuilt on each call. If the response has null upscalers, the list ends up empty
     * and upscaler becomes null.
     */
    fun setupUpscalers(upscalersResponse: YoUpscalersResponse) {
        availableUpscaleMethods = arrayListOf<IGUpscaler>().apply {
            upscalersResponse.upscalers?.forEach { upscaler ->
                add(IGUpscaler(upscaler))
            }
        }
        // The !! cannot fail here, since the list was assigned non-null on the line above.
        upscaler = when (availableUpscaleMethods!!.isEmpty()) {
            true -> null
            false -> availableUpscaleMethods!!.first()
        }
    }
}

// Scale is stored in tenths
val IGEnhanceSettings.getScaleValue: Float
    get() = scale.toFloat() * IGConstants.ENHANCE_UPSCALE_MULTIPLYER

// Denoising strength is stored in hundredths
val IGEnhanceSettings.denoisingStrengthValue: Float
    get() = denoisingStrength.toFloat() * IGConstants.ENHANCE_DENOISING_MULTIPLYER

/**
 * Items are added in a fixed order: upscale, hires steps, denoising, then the method selector. The
 * selector is added only when availableUpscaleMethods is non-null, which can yield an empty
 * selector.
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
            IGConstants.ENHANCE_HIRES_MAX_VALUE
        )
        val denoisingStrength = UISettingsSlider(
            UIImageGenerationSettingsType.DENOISING_STRENGTH,
            this.denoisingStrength,
            IGConstants.ENHANCE_DENOISING_MAX_VALUE
        )
        uiStateList.add(upscale)
        uiStateList.add(hiresSteps)
        uiStateList.add(denoisingStrength)
        val upscalerMethodSelection = availableUpscaleMethods?.let {
            @Suppress("UNCHECKED_CAST")
            UISettingsSelector(
                UIImageGenerationSettingsType.UPSCALER_METHOD,
                it as ArrayList<ISelectableItem>,
                upscaler
            )
        }

        upscalerMethodSelection?.let {
            uiStateList.add(it)
        }

        return uiStateList
    }

/**
 * This is true only after setupUpscalers has loaded at least one upscaler.
 */
val IGEnhanceSettings.hasUpscalers: Boolean
    get() = availableUpscaleMethods != null && availableUpscaleMethods?.isNotEmpty() == true

fun IGEnhanceSettings.update(textToImage: YoTextToImage) {
    enable = textToImage.enable_hr ?: false
    textToImage.hr_upscaler?.let {
        // If no identifier matches, the first available upscaler is used. If hr_upscaler is null,
        // the current selection is kept.
        upscaler = availableUpscaleMethods?.firstOrNull { method ->
            method.identifierAsString == it
        } ?: availableUpscaleMethods?.firstOrNull()
    }
    textToImage.denoising_strength?.let {
        // Fractions become hundredths, e.g. 0.45 gives 45. toInt truncates, so 0.455 also gives
        // 45.
        denoisingStrength = (it * 100f).toInt()
    }
    // A missing width or height becomes 0, not the enhance default.
    width = textToImage.width ?: 0
    height = textToImage.height ?: 0
    // Fractions become tenths, e.g. hr_scale 1.5 gives 15. A missing value falls back to the
    // default.
    scale = textToImage.hr_scale?.let {
        (it * 10f).toInt()
    } ?: IGConstants.ENHANCE_DEFAULT_UPSCALE
    hiresSteps = textToImage.hr_second_pass_steps ?: IGConstants.ENHANCE_DEFAULT_HIRES
}

/**
 * Only the sdxl flag is copied from the model.
 */
fun IGEnhanceSettings.applyModel(model: YoModelVersion) {
    this.sdxl = model.sdxl
}
