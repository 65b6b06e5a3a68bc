/*
 * Describes an image file to upload by MIME type and size; kind defaults to "image".
 */
package com.zallelix.yodayo.rest.api.files.model

data class YoImageInputFileUploadRequest(
    val kind: String = "image",
    val mime_type: String,
    val size: Int
)
