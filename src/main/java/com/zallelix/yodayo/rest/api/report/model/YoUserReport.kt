/*
 * Body for reporting a user; report_reason is required, while additional_info may be null.
 */
package com.zallelix.yodayo.rest.api.report.model

import com.google.gson.annotations.SerializedName

data class YoUserReport(
    @SerializedName("user_uuid") val userUuid: String?,
    @SerializedName("report_reason") val reportReason: String,
    @SerializedName("additional_info") val additionalInfo: String?
)
