/*
 * Fetches report reasons for the user, comment, character and other subjects in parallel on the IO
 * dispatcher, stores each successful response through ReportsLocalManager, and returns only the
 * result of the other-subject request.
 */
package com.zallelix.yodayo.ui.useCases.reports

import com.zallelix.yodayo.rest.api.report.ReportReasonSubject
import com.zallelix.yodayo.rest.api.report.YoReportRepository
import com.zallelix.yodayo.rest.api.report.model.YoReportReasonsResponse
import com.zallelix.yodayo.storages.reports.ReportsLocalManager
import com.zallelix.yodayo.ui.model.UIResultWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class RequestReportsReasonsUseCase {

    /**
     * Each instance of this use case creates its own repository.
     */
    val repository = YoReportRepository()

    /**
     * All four async calls start before the first await, so the requests run at the same time;
     * awaiting them in a fixed order only sets the order of the saves, with user first and the
     * other-subject response last.
     */
    suspend fun get(): UIResultWrapper<YoReportReasonsResponse> = withContext(Dispatchers.IO) {
        val userReportsDeferred = async {
            repository.getReportsReasons(reportReasonSubject = ReportReasonSubject.user)
        }

        val commentReportsDeferred = async {
            repository.getReportsReasons(reportReasonSubject = ReportReasonSubject.comment)
        }

        val characterReportsDeferred = async {
            repository.getReportsReasons(reportReasonSubject = ReportReasonSubject.character)
        }

        val otherReportsDeferred = async {
            repository.getReportsReasons(reportReasonSubject = ReportReasonSubject.other)
        }

        // Each successful result is cached on its own, regardless of the others.

        val userReportsResult = userReportsDeferred.await()
        // A failed user, comment or character request is dropped without notice: if all three fail
        // but the other-subject request succeeds, the caller still gets Success.
        if (userReportsResult is UIResultWrapper.Success) {
            ReportsLocalManager.saveReportReasons(
                raw = userReportsResult.value,
                subject = ReportReasonSubject.user
            )
        }

        val commentReportsResult = commentReportsDeferred.await()
        if (commentReportsResult is UIResultWrapper.Success) {
            ReportsLocalManager.saveReportReasons(
                raw = commentReportsResult.value,
                subject = ReportReasonSubject.comment
            )
        }

        val characterReportsResult = characterReportsDeferred.await()
        if (characterReportsResult is UIResultWrapper.Success) {
            ReportsLocalManager.saveReportReasons(
                raw = characterReportsResult.value,
                subject = ReportReasonSubject.character
            )
        }

        // The last result is saved under the default subject and decides the returned value.
        return@withContext when (val result = otherReportsDeferred.await()) {
            is UIResultWrapper.Success -> {
                ReportsLocalManager.saveReportReasons(
                    raw = result.value,
                )
                // The value is wrapped in a new Success instead of returning result itself, while
                // an Error is passed through unchanged.
                UIResultWrapper.Success(result.value)
            }

            is UIResultWrapper.Error -> result
        }
    }

}
