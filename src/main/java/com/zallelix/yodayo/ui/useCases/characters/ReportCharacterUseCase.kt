/*
 * Sends a character report through the report repository and returns the repository's result
 * unchanged, with no checks or mapping.
 */
package com.zallelix.yodayo.ui.useCases.characters

import com.zallelix.yodayo.rest.api.report.YoReportRepository
import com.zallelix.yodayo.rest.api.report.model.YoCharacterReport
import com.zallelix.yodayo.ui.model.UIResultWrapper

class ReportCharacterUseCase(private val repository: YoReportRepository) {

    suspend fun report(report: YoCharacterReport): UIResultWrapper<*> = repository.reportCharacter(report)
}
