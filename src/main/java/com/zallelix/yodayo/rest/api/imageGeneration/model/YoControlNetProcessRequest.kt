/*
 * Body that starts ControlNet preprocessing of an uploaded input photo.
 */
package com.zallelix.yodayo.rest.api.imageGeneration.model

data class YoControlNetProcessRequest(
    val control_type: String?,
    val module: String?,
    val input_photo_uuid: String?
)
