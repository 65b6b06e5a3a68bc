/*
 * Reply to starting a generation: the generation's uuid and its current state.
 */
package com.zallelix.yodayo.rest.api.imageGeneration.model

data class YoImageGenerationProcessStatus(
    val uuid: String?,
    val state: String?
)
