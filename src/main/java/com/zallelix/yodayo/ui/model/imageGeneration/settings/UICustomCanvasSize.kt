package com.zallelix.yodayo.ui.model.imageGeneration.settings

import androidx.databinding.ObservableField
import com.zallelix.yodayo.storages.imageGenerationManager.model.IGCanvasSize

/**
 * Custom width and height. availableSize is (short side, long side) at most: with (512, 1024) a
 * canvas may be up to 512x1024 or 1024x512. Out of those bounds the data is invalid and
 * defaultPreset applies instead.
 */
class UICustomCanvasSize(
    val availableSize: Pair<Int, Int>,
    val defaultPreset: IGCanvasSize
) {
    var width: Int = defaultPreset.type.width
        private set
    var height: Int = defaultPreset.type.height
        private set

    val widthText = ObservableField(width.toString())
    val heightText = ObservableField(height.toString())

    val invalidData: Boolean
        get() = width <= 0 || height <= 0 ||
            minOf(width, height) > availableSize.first || maxOf(width, height) > availableSize.second

    fun setWidthAndHeight(width: Int, height: Int) {
        this.width = width
        this.height = height
        widthText.set(width.toString())
        heightText.set(height.toString())
    }
}
