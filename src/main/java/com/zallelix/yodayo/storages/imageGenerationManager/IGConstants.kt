/*
 * Holds the fixed limits, defaults and conversion factors for the image generation and text
 * generation settings, along with polling delays, size limits, request type strings and model type
 * lists. Most sliders store whole numbers, and the multipliers turn those numbers into the values
 * a request needs. The functions choose between the SDXL limits and the standard limits; a null
 * flag counts as standard. getCanvases fills two shared lists of canvas presets the first time it
 * is called and returns the same list instances after that, so any change a caller makes to a list
 * is seen by every later caller.
 */
package com.zallelix.yodayo.storages.imageGenerationManager

import com.zallelix.yodayo.storages.imageGenerationManager.model.IGCanvasSize
import com.zallelix.yodayo.storages.imageGenerationManager.model.IGCanvasSizeType

object IGConstants {

    /**
     * Applied to the CN_WEIGHT range below, 0..40 becomes 0.0..2.0, and the default of 20 becomes
     * 1.0.
     */
    const val CN_WEIGHT_MULTIPLYER = 0.05f

    const val SCALE_MULTIPLYER = 0.5f
    /**
     * 1 / 0.5f evaluates to the Float 2.0f; for example, DEFAULT_SCALE_VALUE 20 × 0.5 gives 10.0,
     * and 10.0 × 2.0 gives 20 again.
     */
    const val SCALE_MULTIPLYER_INVERSED = 1 / SCALE_MULTIPLYER

    const val ENHANCE_UPSCALE_MULTIPLYER = 0.1f
    /**
     * Written as the Int 10 rather than derived, unlike the Float inverses. An upscale of 2.0 × 10
     * gives 20, which is ENHANCE_DEFAULT_UPSCALE.
     */
    const val ENHANCE_UPSCALE_MULTIPLYER_INVERSED = 10

    const val ENHANCE_DENOISING_MULTIPLYER = 0.01f
    /**
     * 1.0f / 0.01f gives a Float of about 100; the default denoising of 55 × 0.01 is 0.55.
     */
    const val ENHANCE_DENOISING_MULTIPLYER_INVERSED = 1.0f / ENHANCE_DENOISING_MULTIPLYER
    const val ENHANCE_DENOISING_MAX_VALUE = 100

    const val UPSCALE_TILE_OVERLAP_MULTIPLYER = 16
    const val UPSCALE_TILE_OVERLAP_DEFAULT = 4
    const val UPSCALE_TILE_OVERLAP_MIN = 0
    const val UPSCALE_TILE_OVERLAP_MAX = 16

    /**
     * Together with UPSCALE_SCALE_FACTOR_MULTIPLYER, the range 10..20 maps to 1.0..2.0, and the
     * default maps to 2.0.
     */
    const val UPSCALE_SCALE_FACTOR_DEFAULT = 20
    const val UPSCALE_SCALE_FACTOR_DEFAULT_MIN = 10
    const val UPSCALE_SCALE_FACTOR_DEFAULT_MAX = 20

    const val UPSCALE_SCALE_FACTOR_MULTIPLYER = 0.1f
    const val UPSCALE_SCALE_FACTOR_MULTIPLYER_INVERSED = 10

    /**
     * All four delays are in milliseconds and typed Long.
     */
    const val CONTROL_NET_STATUS_PULLING_DELAY_IN_MS: Long = 2000 // 2sec
    const val NORMAL_PRIORITY_PULLING_DELAY: Long = 2000 // 2sec
    const val LOW_PRIORITY_PULLING_DELAY: Long = 6000 // 6sec
    const val DEFAULT_STATUS_PULLING_DELAY_IN_MS: Long = 4000 // 4sec

    const val CFG_SCALE_MULTIPLYER = 0.5f
    /**
     * Gives 2.0f; DEFAULT_CFG_SCALE_VALUE 20 maps to 10.0 and MAX_CFG_SCALE_VALUE 60 maps to 30.0.
     */
    const val CFG_SCALE_MULTIPLYER_INVERSED: Float = 1 / CFG_SCALE_MULTIPLYER

    /**
     * MAX_STRENGTH_VALUE 15 maps to 1.5 and DEFAULT_STRENGTH_VALUE 7 maps to 0.7.
     */
    const val STRENGTH_MULTIPLYER = 0.1f

    const val MAX_STEPS_VALUE = 100
    const val MAX_CFG_SCALE_VALUE = 60
    const val DEFAULT_CFG_SCALE_VALUE = 20

    const val MAX_SCALE_VALUE = 60
    const val DEFAULT_SCALE_VALUE = 20

    const val MAX_STRENGTH_VALUE = 15
    const val DEFAULT_STRENGTH_VALUE = 7

    const val DEFAULT_STEPS_VALUE = 50

    /**
     * getMaxCanvasSize returns these bounds as min/max pairs.
     */
    const val MAX_CANVAS_SIZE = 1024
    const val MIN_CANVAS_SIZE = 512
    const val MAX_SDXL_CANVAS_SIZE = 1536
    const val MIN_SDXL_CANVAS_SIZE = 640
    const val MAX_INPUT_IMAGE_RESOLUTION = 1024
    const val MAX_INPUT_IMAGE_SIZE: Long = 1048576 // 1024 * 1024 1mb

    const val MAX_INPUT_IMAGE_SIZE_NEW: Long = 2097152 // 2 * 1024 * 1024 2mb

    const val CN_WEIGHT_MIN = 0
    const val CN_WEIGHT_MAX = 40
    const val CN_WEIGHT_DEFAULT = 20

    /**
     * These are private, so they are read only through the getMaxEnhance* functions. The SDXL
     * width and height are aliases of the standard ones, so both modes get 3072; only the upscale
     * limits differ (40 and 20, which are 4.0 and 2.0 at a factor of 0.1).
     */
    private const val ENHANCE_WIDTH_MAX_VALUE = 3072
    private const val ENHANCE_HEIGHT_MAX_VALUE = 3072
    private const val ENHANCE_SDXL_WIDTH_MAX_VALUE = ENHANCE_WIDTH_MAX_VALUE
    private const val ENHANCE_SDXL_HEIGHT_MAX_VALUE = ENHANCE_HEIGHT_MAX_VALUE
    private const val ENHANCE_UPSCALE_MAX_VALUE = 40
    private const val ENHANCE_SDXL_UPSCALE_MAX_VALUE = 20

    const val ENHANCE_HIRES_MAX_VALUE = 35
    const val ENHANCE_HIRES_MULTIPLYER = 1.0f

    const val ENHANCE_WIDTH_MULTIPLYER = 1.0f
    const val ENHANCE_HEIGHT_MULTIPLYER = 1.0f

    const val ENHANCE_DEFAULT_DENOISING = 55
    const val ENHANCE_DEFAULT_HIRES = 10
    const val ENHANCE_DEFAULT_UPSCALE = 20
    const val ENHANCE_DEFAULT_WIDTH = 0
    const val ENHANCE_DEFAULT_HEIGHT = 0

    /**
     * The first element of the pair is the minimum: SDXL gives 640 to 1536, and otherwise the
     * result is 512 to 1024.
     */
    fun getMaxCanvasSize(sdxl: Boolean): Pair<Int, Int> {
        return if (sdxl) MIN_SDXL_CANVAS_SIZE to MAX_SDXL_CANVAS_SIZE else MIN_CANVAS_SIZE to MAX_CANVAS_SIZE
    }

    /**
     * Public and mutable, and empty until getCanvases fills them.
     */
    val canvases = ArrayList<IGCanvasSize>()
    val sdxlCanvases = ArrayList<IGCanvasSize>()

    fun getMaxEnhanceUpscaleValue(sdxl: Boolean?): Int {
        return if (sdxl == true) {
            ENHANCE_SDXL_UPSCALE_MAX_VALUE
        } else {
            ENHANCE_UPSCALE_MAX_VALUE
        }
    }

    fun getMaxEnhanceWidth(sdxl: Boolean?): Int {
        return if (sdxl == true) {
            ENHANCE_SDXL_WIDTH_MAX_VALUE
        } else {
            ENHANCE_WIDTH_MAX_VALUE
        }
    }

    fun getMaxEnhanceHeight(sdxl: Boolean?): Int {
        return if (sdxl == true) {
            ENHANCE_SDXL_HEIGHT_MAX_VALUE
        } else {
            ENHANCE_HEIGHT_MAX_VALUE
        }
    }

    /**
     * Fills a list only while it is empty, so the presets are added once, and their insertion
     * order is the order callers receive. A false or null flag selects the standard list.
     */
    fun getCanvases(sdxl: Boolean?): ArrayList<IGCanvasSize> {
        if (sdxl == true) {
            if (sdxlCanvases.isNotEmpty()) return sdxlCanvases
            sdxlCanvases.add(IGCanvasSize(IGCanvasSizeType.SDXL_SQUARE))
            sdxlCanvases.add(IGCanvasSize(IGCanvasSizeType.SDXL_PORTRAIT))
            sdxlCanvases.add(IGCanvasSize(IGCanvasSizeType.SDXL_LANDSCAPE))
            sdxlCanvases.add(IGCanvasSize(IGCanvasSizeType.SDXL_PANORAMA))
            sdxlCanvases.add(IGCanvasSize(IGCanvasSizeType.SDXL_VERTICAL_PANORAMA))
            sdxlCanvases.add(IGCanvasSize(IGCanvasSizeType.SDXL_ULTRA_PANORAMA))
            sdxlCanvases.add(IGCanvasSize(IGCanvasSizeType.SDXL_ULTRA_PORTRAIT))
            sdxlCanvases.add(IGCanvasSize(IGCanvasSizeType.SDXL_CINEMATIC_WIDE))
            sdxlCanvases.add(IGCanvasSize(IGCanvasSizeType.SDXL_EXTENDED_PORTRAIT))
            return sdxlCanvases
        } else {
            if (canvases.isNotEmpty()) return canvases
            canvases.add(IGCanvasSize(IGCanvasSizeType.NORMAL_PORTRAIT))
            canvases.add(IGCanvasSize(IGCanvasSizeType.NORMAL_LANDSCAPE))
            canvases.add(IGCanvasSize(IGCanvasSizeType.NORMAL_SQUARE))
            canvases.add(IGCanvasSize(IGCanvasSizeType.SMALL_SQUARE))
            canvases.add(IGCanvasSize(IGCanvasSizeType.LARGE_PORTRAIT))
            canvases.add(IGCanvasSize(IGCanvasSizeType.LARGE_LANDSCAPE))
            canvases.add(IGCanvasSize(IGCanvasSizeType.CUSTOM))
            return canvases
        }
    }

    const val KEY_PROCESS_GENERATION_CHECK_DELAY = "KEY_PROCESS_GENERATION_CHECK_DELAY"
    const val KEY_PROCESS_GENERATION_UUID = "KEY_PROCESS_UUID"

    const val TEXT_TO_IMAGE = "texttoimage"
    const val IMAGE_TO_IMAGE = "imagetoimage"
    /**
     * Both constants hold "upscaler", so a check against either one matches the same value.
     */
    const val UPSCALE = "upscaler"
    const val TYPE_UPSCALER_UPSCALE = "upscaler"

    const val UPSCALE_SCRIPT_NAME = "sd upscale"

    const val SPELLS_CATEGORY_ALL = "All"
    const val SPELLS_CATEGORY_ALL_IDENTIFIER = "all"

    const val MODEL_TYPE_CHECKPOINT = "checkpoint"
    const val MODEL_TYPE_TEXTUAL_INVERSION = "textual_inversion"

    /**
     * Model types that count as spells; MODEL_TYPE_TEXTUAL_INVERSION is shared with the constant
     * above.
     */
    val modelTypesForSpells = listOf(
        "lora",
        MODEL_TYPE_TEXTUAL_INVERSION,
        "lycoris"
    )

    val modelTypesForModels = listOf(
        MODEL_TYPE_CHECKPOINT,
    )

    /**
     * These are plain vals, not const, and every one is a Float, including the token count and
     * top-k, which step by 1.0.
     */
    val LLM_MAX_TOKEN_MIN = 1.0f
    val LLM_MAX_TOKEN_MAX = 200.0f
    val LLM_MAX_TOKEN_STEP = 1.0f

    val LLM_TEMPERATURE_MIN = 0.0f
    val LLM_TEMPERATURE_MAX = 2.0f
    val LLM_TEMPERATURE_STEP = 0.05f

    val LLM_TOP_P_MIN = 0.0f
    val LLM_TOP_P_MAX = 1.0f
    val LLM_TOP_P_STEP = 0.05f

    val LLM_TOP_K_MIN = 0.0f
    val LLM_TOP_K_MAX = 100.0f
    val LLM_TOP_K_STEP = 1.0f

    val LLM_REPETITION_PENALTY_MIN = 1.0f
    val LLM_REPETITION_PENALTY_MAX = 2.0f
    val LLM_REPETITION_PENALTY_STEP = 0.05f

}
