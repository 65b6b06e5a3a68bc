/*
 * Upscaler choice plus a required, non-null scale factor.
 */
package com.zallelix.yodayo.rest.api.imageGeneration.model

data class YoUpscaleRequest(
    val upscaler_1: String?,
    val scale_factor: Float
)
