package com.zallelix.yodayo.storages.imageGenerationManager.model

import com.zallelix.yodayo.rest.api.imageGeneration.model.YoSamplingMethod
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoSamplingMethodsResponse
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTextToImage

class IGSettings(
    var textToImage: YoTextToImage?,
    var sdxl: Boolean = false,
    var availableSamplingMethods: ArrayList<YoSamplingMethod>? = null,
    var samplingMethod: YoSamplingMethod? = null,
    var scale: Int = 20,
    var steps: Int = 50,
    var seed: Long = -1L,
    var clipSkip: Int = 2,
    var lastSeed: Long = -1L,
    var canvasSize: IGCanvasSize = IGCanvasSize(IGCanvasSizeType.NORMAL_PORTRAIT),
    var customCanvasSize: Boolean = false,
    var customWidth: Int = IGCanvasSizeType.NORMAL_PORTRAIT.width,
    var customHeight: Int = IGCanvasSizeType.NORMAL_PORTRAIT.height,
    var availableCanvasSizes: ArrayList<IGCanvasSize> = arrayListOf()
) {
    /**
     * The selection always resets to the first method of the new list, so it is null when that
     * list is null or empty.
     */
    fun applySamplingMethods(value: YoSamplingMethodsResponse) {
        samplingMethod = value.sampling_methods?.firstOrNull()
        availableSamplingMethods = value.sampling_methods
    }

    /**
     * Leaves textToImage, clipSkip, samplingMethod and availableSamplingMethods unchanged. Every
     * other value goes back to its constructor default.
     */
    fun resetToDefault() {
        sdxl = false
        scale = 20
        steps = 50
        seed = -1L
        lastSeed = -1L
        canvasSize = IGCanvasSize(IGCanvasSizeType.NORMAL_PORTRAIT)
        customWidth = IGCanvasSizeType.NORMAL_PORTRAIT.width
        customHeight = IGCanvasSizeType.NORMAL_PORTRAIT.height
        availableCanvasSizes = arrayListOf()
        customCanvasSize = false
    }
}
