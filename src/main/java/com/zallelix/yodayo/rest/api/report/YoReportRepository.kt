/*
 * Mirrors YoReportApi one call per method. The reasons list comes back as data through uiApiCall,
 * while every report submission goes through uiApiAction and yields only a Boolean outcome. A
 * typical flow fetches the reasons for a subject, lets the user pick one, then sends the matching
 * report body. The repository holds no state, and the dispatcher is passed to every call.
 */
package com.zallelix.yodayo.rest.api.report

import com.zallelix.yodayo.rest.api.ApiFactory
import com.zallelix.yodayo.rest.api.report.model.YoCharacterReport
import com.zallelix.yodayo.rest.api.report.model.YoCommentReport
import com.zallelix.yodayo.rest.api.report.model.YoPostReport
import com.zallelix.yodayo.rest.api.report.model.YoReportReasonsResponse
import com.zallelix.yodayo.rest.api.report.model.YoUserReport
import com.zallelix.yodayo.rest.api.uiApiAction
import com.zallelix.yodayo.rest.api.uiApiCall
import com.zallelix.yodayo.ui.model.UIResultWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Both the api and the dispatcher default to shared instances; pass others to replace them.
 */
class YoReportRepository(
    val api: YoReportApi = ApiFactory.reportApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * The enum constant's name is sent as the subject query value, so renaming a
     * ReportReasonSubject constant changes the wire value.
     */
    suspend fun getReportsReasons(reportReasonSubject: ReportReasonSubject): UIResultWrapper<YoReportReasonsResponse> =
        uiApiCall(dispatcher) { api.getReportsReasons(reportReasonSubject.name).await() }

    /**
     * The report bodies are built by the caller; this method only forwards them.
     */
    suspend fun reportPost(report: YoPostReport): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.reportPost(report).await() }

    suspend fun reportCharacter(report: YoCharacterReport): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.reportCharacter(report).await() }

    suspend fun reportUser(report: YoUserReport): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.reportUser(report).await() }

    suspend fun reportComment(report: YoCommentReport): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.reportComment(report).await() }
}
