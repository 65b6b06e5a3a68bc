/*
 * Server reply naming an uploaded file; the uuid and the url may each be absent.
 */
package com.zallelix.yodayo.rest.api.files.model

data class YoFileUploadResponse(
    val uuid: String?,
    val url: String?
)
