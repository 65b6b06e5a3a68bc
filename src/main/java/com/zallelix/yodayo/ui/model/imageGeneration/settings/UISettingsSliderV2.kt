/*
 * Maps a float setting onto an integer slider of stepsCount positions between minValue and
 * maxValue, converting in both directions and formatting the value to two decimals.
 */
package com.zallelix.yodayo.ui.model.imageGeneration.settings

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt

class UISettingsSliderV2(
    val type: UIImageGenerationSettingsType,
    val value: Float,
    val minValue: Float,
    val maxValue: Float,
    val step: Float
) {

    var currentProgress = 0
    var enabled = ObservableBoolean(true)
    var alpha = ObservableFloat(1f)

    private val range = maxValue - minValue
    /**
     * Positions need at least one whole step. With min 0, max 1 and step 0.25 there are 4
     * positions, and value 0.5 maps to position 2.
     */
    private val stepsCount = (range / step).toInt()

    val title = type.title

    val progress = ObservableInt(0)
    val max = ObservableInt(0)
    val displayProgress = ObservableField<String>("")

    init {
        max.set(stepsCount)

        setValue(value)
    }

    fun setValue(value: Float) {
        currentProgress = valueToProgress(value)
        progress.set(currentProgress)
        // The shown text uses the given value, not the snapped one, since valueToProgress
        // truncates toward zero.
        displayProgress.set(String.format("%.2f", value))
    }

    fun progressToValue(progress: Int): Float {
        val progressStep = progress.toFloat() / stepsCount
        return minValue + progressStep * range
    }

    private fun valueToProgress(value: Float): Int {
        return ((value - minValue) / range * stepsCount).toInt()
    }

    fun changeProgress(progress: Int) {
        currentProgress = progress
        this.progress.set(progress)
        val value = progressToValue(progress)
        displayProgress.set(String.format("%.2f", value))
    }

    fun getCurrentValue(): Float {
        return progressToValue(currentProgress)
    }

}
