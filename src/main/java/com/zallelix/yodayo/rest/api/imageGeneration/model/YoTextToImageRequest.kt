/*
 * Builds the Gson body for starting or pricing a generation. @SerializedName maps the camelCase
 * properties to snake_case JSON keys, while unannotated properties keep their own names as keys.
 */
package com.zallelix.yodayo.rest.api.imageGeneration.model

import com.google.gson.annotations.SerializedName

/**
 * Settings of one generation, as ImageGenerationManager builds them; the same body asks for its
 * price.
 */
class YoTextToImageRequest(
    val prompt: String?,
    @SerializedName("negative_prompt") val negativePrompt: String?,
    @SerializedName("checkpoint_uuid") val checkpointUuid: String?,
    @SerializedName("sampling_method_name") val samplingMethodName: String?,
    @SerializedName("extra_networks") val extraNetworks: List<YoExtraNetwork>?,
    val scale: Float?,
    val steps: Int?,
    @SerializedName("canvas_width") val canvasWidth: Int?,
    @SerializedName("canvas_height") val canvasHeight: Int?,
    @SerializedName("input_image") val inputImage: List<String>?,
    @SerializedName("override_settings") val overrideSettings: YoOverrideSettingsRequest?,
    @SerializedName("denoising_strength") val denoisingStrength: Float?,
    enableHiresFix: Boolean?,
    @SerializedName("upscale_by") val upscaleBy: Float?,
    @SerializedName("hires_steps") val hiresSteps: Int?,
    val upscaler: String?,
    val seed: Long?,
    @SerializedName("priority_type") val priorityType: String?,
    @SerializedName("origin_width") val originWidth: Int?,
    @SerializedName("origin_height") val originHeight: Int?,
    @SerializedName("request_type") val requestType: String?,
    @SerializedName("upscaler_settings") val upscalerSettings: YoUpscaleRequest?,
    @SerializedName("control_net") val controlNet: List<YoControlNetRequest>?
) {
    /**
     * enableHiresFix is a plain constructor parameter, not a property, so it reaches the JSON only
     * through this var, whose name is already the wire key enable_hr. Unlike the other fields, it
     * can be reassigned after construction.
     */
    var enable_hr: Boolean? = enableHiresFix
}
