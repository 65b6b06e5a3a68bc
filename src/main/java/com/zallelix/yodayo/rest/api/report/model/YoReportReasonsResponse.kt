/*
 * Title and reasons for one report subject; reasons is declared non-null.
 */
package com.zallelix.yodayo.rest.api.report.model

data class YoReportReasonsResponse(
    val title: String?,
    val reasons: List<YoReportReason>
)
