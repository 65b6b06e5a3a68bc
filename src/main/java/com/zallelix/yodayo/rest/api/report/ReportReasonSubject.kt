/*
 * Lists the kinds of subject a report reason can apply to.
 */
package com.zallelix.yodayo.rest.api.report

enum class ReportReasonSubject {
    character,
    comment,
    user,
    other
}
