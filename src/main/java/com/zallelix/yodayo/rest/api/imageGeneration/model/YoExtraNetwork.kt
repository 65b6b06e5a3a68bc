package com.zallelix.yodayo.rest.api.imageGeneration.model

/**
 * A spell (LoRA, textual inversion, LyCORIS) applied to a generation.
 */
data class YoExtraNetwork(
    val name: String?,
    val model_uuid: String?,
    val model_version_uuid: String?,
    val strength: Float?,
    val model_type: String? = null
)
