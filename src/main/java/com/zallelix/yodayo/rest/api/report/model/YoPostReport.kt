package com.zallelix.yodayo.rest.api.report.model

/**
 * uuid names the post, reason the YoReportReason.
 */
data class YoPostReport(
    val uuid: String?,
    val reason: String
)
