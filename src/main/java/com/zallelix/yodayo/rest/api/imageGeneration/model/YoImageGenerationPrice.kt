package com.zallelix.yodayo.rest.api.imageGeneration.model

/**
 * The credit cost of an image generation
 *
 * @property credits the cost in credits
 */
data class YoImageGenerationPrice (
    val credits: Int?
)
