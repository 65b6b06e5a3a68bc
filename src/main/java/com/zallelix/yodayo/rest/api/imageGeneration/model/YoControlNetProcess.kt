/*
 * State and output image URL of one ControlNet preprocessing run, read back by uuid.
 */
package com.zallelix.yodayo.rest.api.imageGeneration.model

data class YoControlNetProcess(
    val uuid: String?,
    val state: String?,
    val output_photo_url: String?
)
