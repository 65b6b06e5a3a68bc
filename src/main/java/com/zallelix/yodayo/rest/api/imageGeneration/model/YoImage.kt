package com.zallelix.yodayo.rest.api.imageGeneration.model

/**
 * Result image of an image generation
 *
 * @property url the url of the generated image
 * @property width the width of the image
 * @property height the height of the image
 * @property uuid the ID of the generated image
 * @property orig_url the url of the original image
 */
data class YoImage(
    val url: String?,
    val width: Int?,
    val height: Int?,
    val uuid: String?,
    val orig_url: String?,
)
