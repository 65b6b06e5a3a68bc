/*
 * Sends a post report through the repository it is given and returns that result unchanged.
 */
package com.zallelix.yodayo.ui.useCases.posts

import com.zallelix.yodayo.rest.api.report.YoReportRepository
import com.zallelix.yodayo.rest.api.report.model.YoPostReport
import com.zallelix.yodayo.ui.model.UIResultWrapper

class ReportPostUseCase(private val repository: YoReportRepository) {

    suspend fun report(report: YoPostReport): UIResultWrapper<*> = repository.reportPost(report)
}
