/*
 * Carries a signed URL, or null when the server sends none.
 */
package com.zallelix.yodayo.rest.api.files.model

data class YoSignedUrlResponse(
    val signed_url: String?
)
