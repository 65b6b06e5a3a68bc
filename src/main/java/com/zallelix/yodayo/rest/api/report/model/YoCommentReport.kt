package com.zallelix.yodayo.rest.api.report.model

/**
 * uuid names the comment, reason the YoReportReason (subject comment).
 */
data class YoCommentReport(
    val uuid: String?,
    val reason: String
)
