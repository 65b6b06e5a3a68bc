package com.zallelix.yodayo.rest.api.imageGeneration.model

/**
 * The upscaler names the server offers.
 */
data class YoUpscalersResponse(
    val upscalers: List<String>?
)
