/*
 * One ControlNet unit inside a generation request, together with its weight.
 */
package com.zallelix.yodayo.rest.api.imageGeneration.model

data class YoControlNetRequest(
    val control_type: String?,
    val input_photo_uuid: String?,
    val module: String?,
    val model: String?,
    val weight: Float?
)
