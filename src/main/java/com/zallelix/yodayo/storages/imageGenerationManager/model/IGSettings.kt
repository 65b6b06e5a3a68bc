/*
 * Holds the mutable image-generation settings and converts them to and from server objects and
 * settings-sheet rows. The fields on IGSettings are the shared state. applySamplingMethods and
 * applyModel fill in what the server offers. update copies a previous YoTextToImage request into
 * the fields, and uiStateList turns the fields into display rows. The flag customCanvasSize
 * decides whether the effective size comes from customWidth and customHeight or from the
 * dimensions of the canvasSize preset. canvasWidth, canvasHeight and the resolution-text helpers
 * all read the size through that flag.
 */
package com.zallelix.yodayo.storages.imageGenerationManager.model

import com.zallelix.yodayo.rest.api.imageGeneration.model.YoSamplingMethod
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoSamplingMethodsResponse
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTextToImage
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoModelVersion
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoOverrideSettingsRequest
import com.zallelix.yodayo.rest.api.imageGeneration.model.sdxl
import com.zallelix.yodayo.storages.imageGenerationManager.IGConstants
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UICustomCanvasSize
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UIImageGenerationSettingsType
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsInput
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSelector
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSlider
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSliderV2

/**
 * Every field is public and mutable, and the extension functions below change them in place. A
 * seed of -1 is what update and resetToDefault store when no seed is to be reused. lastSeed
 * records the seed of the most recent request or result.
 */
class IGSettings(
    var textToImage: YoTextToImage?,
    var sdxl: Boolean = false,
    var availableSamplingMethods: ArrayList<YoSamplingMethod>? = null,
    var samplingMethod: YoSamplingMethod? = null,
    var scale: Int = IGConstants.DEFAULT_SCALE_VALUE,
    var steps: Int = IGConstants.DEFAULT_STEPS_VALUE,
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
     * The first returned method becomes the selection. If the response has no list, both fields
     * become null, which hides the sampler row in uiStateList and makes hasSamplingMethods false.
     */
    fun applySamplingMethods(value: YoSamplingMethodsResponse) {
        samplingMethod = value.sampling_methods?.firstOrNull()
        availableSamplingMethods = value.sampling_methods
    }

    /**
     * textToImage, the sampler fields and clipSkip are left as they are. availableCanvasSizes is
     * emptied, so the canvas selector stays empty until applyModel or update fills it again.
     */
    fun resetToDefault() {
        sdxl = false
        scale = IGConstants.DEFAULT_SCALE_VALUE
        steps = IGConstants.DEFAULT_STEPS_VALUE
        seed = -1L
        lastSeed = -1L
        canvasSize = IGCanvasSize(IGCanvasSizeType.NORMAL_PORTRAIT)
        customWidth = IGCanvasSizeType.NORMAL_PORTRAIT.width
        customHeight = IGCanvasSizeType.NORMAL_PORTRAIT.height
        availableCanvasSizes = arrayListOf()
        customCanvasSize = false
    }
}

/**
 * The canvas is reset only when the sdxl flag flips. For example, going from a non-sdxl model to
 * an sdxl one drops any custom size and selects SDXL_SQUARE. customWidth and customHeight keep
 * their old values. The list of offered canvases is rebuilt on every call.
 */
fun IGSettings.applyModel(model: YoModelVersion) {
    if (sdxl != model.sdxl) {
        //model changed
        sdxl = model.sdxl
        customCanvasSize = false
        canvasSize = if (model.sdxl) IGCanvasSize(IGCanvasSizeType.SDXL_SQUARE)
        else IGCanvasSize(IGCanvasSizeType.NORMAL_PORTRAIT)
    }
    this.availableCanvasSizes = IGConstants.getCanvases(model.sdxl)
}

/**
 * Each call builds a new list in a fixed order: sampler (only when a method list exists), steps,
 * scale, seed, clip skip, canvas selector, and the custom size row last.
 */
val IGSettings.uiStateList: ArrayList<Any>
    get() {
        val list = arrayListOf<Any>()
        this.availableSamplingMethods?.let { _availableSamplingMethods ->
            list.add(
                UISettingsSelector(
                    UIImageGenerationSettingsType.SAMPLING_METHODS,
                    _availableSamplingMethods as ArrayList<ISelectableItem>,
                    samplingMethod
                )
            )
        }

        list.add(
            UISettingsSlider(
                type = UIImageGenerationSettingsType.STEPS,
                value = this.steps,
                maxValue = IGConstants.MAX_STEPS_VALUE
            )
        )

        list.add(
            UISettingsSlider(
                type = UIImageGenerationSettingsType.SCALE,
                value = this.scale,
                maxValue = IGConstants.MAX_SCALE_VALUE
            )
        )

        // uiValue is the seed the user will send, while originValue is the seed of the stored
        // request, or null if there is none.
        list.add(
            UISettingsInput(
                type = UIImageGenerationSettingsType.SEED,
                uiValue = this.seed,
                originValue = textToImage?.seed
            )
        )

        // clipSkip is an Int but appears as a float slider from 1 to 12 in whole steps.
        list.add(
            UISettingsSliderV2(
                type = UIImageGenerationSettingsType.CLIP_SKIP,
                value = this.clipSkip.toFloat(),
                minValue = 1f,
                maxValue = 12f,
                step = 1f
            )
        )

        list.add(
            UISettingsSelector(
                UIImageGenerationSettingsType.CANVAS_SIZE, this.availableCanvasSizes as ArrayList<ISelectableItem>,
                this.canvasSize
            )
        )

        // The row is built on every call, even when it is not added to the list.
        val customCanvas = customCanvasSettings

        // The custom size row belongs to the CUSTOM preset only; with it always listed, its valid
        // default size would override every other preset the selector picks.
        if (canvasSize.type == IGCanvasSizeType.CUSTOM)
            list.add(customCanvas)

        return list
    }


/**
 * The custom size row; the settings sheet also adds it when CUSTOM is picked there.
 */
val IGSettings.customCanvasSettings: UICustomCanvasSize
    get() {
        // When no custom size is active, the row starts at the base preset for the current model
        // type. Only when customCanvasSize is set are the stored custom dimensions copied in.
        val customCanvas = UICustomCanvasSize(
            IGConstants.getMaxCanvasSize(sdxl),
            if (sdxl) IGCanvasSize(IGCanvasSizeType.SDXL_SQUARE)
            else IGCanvasSize(IGCanvasSizeType.NORMAL_PORTRAIT)
        )

        if (customCanvasSize)
            customCanvas.setWidthAndHeight(this.customWidth, this.customHeight)
        return customCanvas
    }

fun IGSettings.update(
    textToImage: YoTextToImage,
    model: YoModelVersion?,
    applySeedFromTextToImage: Boolean,
) {

    // Besides returning a canvas, this sets customCanvasSize and, for sizes that match no preset,
    // customWidth and customHeight. If width or height is missing, it returns null and changes
    // nothing.
    fun getCanvasFromTextToImage(textToImage: YoTextToImage?): IGCanvasSize? {
        val width = textToImage?.width
        val height = textToImage?.height
        return if (width != null && height != null) {
            // The first enum entry in declaration order whose width and height both match is
            // chosen, so a size no preset has falls through to CUSTOM.
            val sizeType = IGCanvasSizeType.values().find { it.width == width && it.height == height }
            if (sizeType != null) {
                customCanvasSize = false
                IGCanvasSize(sizeType)
            }
            else {
                customWidth = width
                customHeight = height
                customCanvasSize = true
                IGCanvasSize(IGCanvasSizeType.CUSTOM)
            }
        } else null
    }



    this.textToImage = textToImage
    // The sampler is matched by name. If there is no match, or no list has been loaded,
    // samplingMethod becomes null.
    val sampler = this.availableSamplingMethods?.firstOrNull { it.name == textToImage.sampling_method }
    this.samplingMethod = sampler
    // The scale is stored as twice cfg_scale, truncated. For example, 7.5 becomes 15, and 7.25
    // becomes 14.
    textToImage.cfg_scale?.let { this.scale = it.times(2).toInt() }
    textToImage.sampling_steps?.let {
        this.steps = it
    }
    textToImage.seed?.let {
        this.lastSeed = it
    }
    // A request without a seed gives -1 here. When the request seed is not applied, seed is always
    // reset to -1, while lastSeed still keeps the request's seed.
    if (applySeedFromTextToImage)
        seed = textToImage.seed ?: -1
    else seed = -1

    getCanvasFromTextToImage(textToImage)?.let {
        canvasSize = it
    }
    // The sdxl field itself is not changed here, and a null model passes null to getCanvases.
    this.availableCanvasSizes = IGConstants.getCanvases(model?.sdxl)

}

fun IGSettings.updateAfterGeneration(raw: YoTextToImage) {
    // Unlike update, a missing seed here overwrites lastSeed with -1.
    this.lastSeed = raw.seed ?: -1
    this.textToImage = raw
}

val IGSettings.canvasHeight: Int
    get() = if (customCanvasSize) customHeight else canvasSize.type.height

val IGSettings.canvasWidth: Int
    get() = if (customCanvasSize) customWidth else canvasSize.type.width

/**
 * clipSkip is the only setting carried in the override request.
 */
val IGSettings.overrideSettings: YoOverrideSettingsRequest
    get() = YoOverrideSettingsRequest(clipSkip)

val IGSettings.currentResolutionAsText: String
    get() = canvasWidth.toString() + " × " + canvasHeight.toString()

/**
 * Each side is scaled and then truncated, so 512 × 768 at 1.5 gives "768 × 1152".
 */
fun IGSettings.newResolutionWithScaleAsText(scale: Float): String {
    return (canvasWidth * scale).toInt().toString() + " × " + (canvasHeight * scale).toInt()
        .toString()
}

val IGSettings.scaleValue: Float
    get() = scale * IGConstants.SCALE_MULTIPLYER

/**
 * This is false both when no list was loaded and when the loaded list is empty.
 */
val IGSettings.hasSamplingMethods: Boolean
    get() = !this.availableSamplingMethods.isNullOrEmpty()
