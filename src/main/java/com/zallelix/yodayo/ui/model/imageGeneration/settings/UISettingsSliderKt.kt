package com.zallelix.yodayo.ui.model.imageGeneration.settings

/**
 * The value the slider's position stands for, in the units the slider was built with: the inverse
 * of the constructor's value-to-position mapping (upscale types +10, types that cannot be zero
 * +1), so a slider built again from it shows the same position.
 */
fun UISettingsSlider.getProgressValue(): Int {
    val position = progress.get()
    return when (type) {
        UIImageGenerationSettingsType.UPSCALE, UIImageGenerationSettingsType.UPSCALE_SCALE_FACTOR -> position + 10
        UIImageGenerationSettingsType.HIRES_STEPS, UIImageGenerationSettingsType.STEPS, UIImageGenerationSettingsType.SCALE -> position
        else -> if (canBeZero) position else position + 1
    }
}
