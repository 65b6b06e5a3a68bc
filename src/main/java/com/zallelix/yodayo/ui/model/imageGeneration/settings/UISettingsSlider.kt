/*
 * Maps an integer slider position to the shown text of one setting, where the meaning of a
 * position depends on the setting type. The constructor sets the slider max and start position per
 * type. changeProgress then stores the position, derives currentValue and formats displayProgress.
 * lock and unlock toggle enabled together with alpha. Callers should read currentValue, not
 * progress, as the setting value.
 */
package com.zallelix.yodayo.ui.model.imageGeneration.settings

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt

class UISettingsSlider(
    val type: UIImageGenerationSettingsType,
    val value: Int,
    val maxValue: Int
) {

    var currentValue = 0
    val progress = ObservableInt(0)
    val displayProgress = ObservableField<String>("")

    val max = ObservableInt(0)

    var canBeZero = false
    val title = type.title

    var enabled = ObservableBoolean(true)
    var alpha = ObservableFloat(1f)

    /**
     * CFG_SCALE and SCALE take maxValue minus one, the upscale types take maxValue minus ten, and
     * HIRES_STEPS uses a fixed 35. Any type not listed keeps max 0.
     */
    init {
        when(type) {
            UIImageGenerationSettingsType.CFG_SCALE -> max.set(maxValue - 1)
            UIImageGenerationSettingsType.SCALE -> max.set(maxValue - 1)
            UIImageGenerationSettingsType.STEPS -> max.set(maxValue)
            UIImageGenerationSettingsType.WEIGHT -> {
                max.set(maxValue)
                canBeZero = true
            }
            UIImageGenerationSettingsType.STRENGTH -> {
                max.set(maxValue)
                canBeZero = true
            }
            UIImageGenerationSettingsType.DENOISING_STRENGTH -> {
                max.set(maxValue)
                canBeZero = true
            }
            UIImageGenerationSettingsType.UPSCALE, UIImageGenerationSettingsType.UPSCALE_SCALE_FACTOR -> {
                max.set(maxValue - 10)
                canBeZero = false
            }
            UIImageGenerationSettingsType.UPSCALE_TILE_OVERLAP -> {
                max.set(maxValue)
                canBeZero = true
            }
            UIImageGenerationSettingsType.RESIZE_WIDTH -> {
                max.set(maxValue)
                canBeZero = true
                alpha.set(.5f)
                enabled.set(false)

            }
            UIImageGenerationSettingsType.RESIZE_HEIGHT -> {
                max.set(maxValue)
                canBeZero = true
                alpha.set(.5f)
                enabled.set(false)
            }
            UIImageGenerationSettingsType.HIRES_STEPS -> {
                max.set(35)
            }
            else -> {}
        }
        // The start position is derived from value per type: UPSCALE with value 15 starts at 5,
        // STEPS with 20 starts at 20, and CFG_SCALE with 14 starts at 13 because it cannot be
        // zero.
        if (type == UIImageGenerationSettingsType.UPSCALE_SCALE_FACTOR || type == UIImageGenerationSettingsType.UPSCALE) {
            changeProgress(value - 10)
        }
        else if (type == UIImageGenerationSettingsType.HIRES_STEPS || type == UIImageGenerationSettingsType.STEPS || type == UIImageGenerationSettingsType.SCALE) {
            changeProgress(value)
        }
        else changeProgress(if (!canBeZero) value - 1 else value)

    }

    fun lock() {
        alpha.set(.5f)
        enabled.set(false)
    }

    fun unlock() {
        alpha.set(1f)
        enabled.set(true)
    }

    fun changeProgress(progress: Int) {
        this.progress.set(progress)
        currentValue = progress

        // Only position 0 is adjusted: types that cannot be zero report 1 there, while the upscale
        // types report 0, which displays as 1.0.
        if (progress == 0) {
            if (type != UIImageGenerationSettingsType.UPSCALE_SCALE_FACTOR && type != UIImageGenerationSettingsType.UPSCALE) {
                if (!canBeZero) currentValue++
            } else {
                currentValue = 0
            }
        }

        when(type) {
            // At half a unit per position, CFG_SCALE at position 13 shows 6.5.
            UIImageGenerationSettingsType.CFG_SCALE -> displayProgress.set((currentValue * .5f).toString())
            UIImageGenerationSettingsType.SCALE -> displayProgress.set((currentValue * .5f).toString())
            // String.format uses the default locale, so the decimal separator can differ; WEIGHT
            // at position 10 shows 0.50.
            UIImageGenerationSettingsType.WEIGHT -> displayProgress.set(String.format("%.2f", currentValue * .05f))
            UIImageGenerationSettingsType.STRENGTH -> displayProgress.set((currentValue * .1f).toString())
            UIImageGenerationSettingsType.DENOISING_STRENGTH -> displayProgress.set(String.format("%.2f", currentValue * .01f))
            // Tenths above one, so position 5 shows 1.5.
            UIImageGenerationSettingsType.UPSCALE, UIImageGenerationSettingsType.UPSCALE_SCALE_FACTOR ->
                displayProgress.set(String.format("%.1f", currentValue * .1f + 1))
            // Overlap moves in steps of 16, so position 4 shows 64.
            UIImageGenerationSettingsType.UPSCALE_TILE_OVERLAP -> displayProgress.set((currentValue * 16).toString())
            else -> displayProgress.set(currentValue.toString())
        }
    }
}
