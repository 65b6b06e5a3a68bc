/*
 * Reports whether an update is available, with optional changelog text and file URL.
 */
package com.zallelix.yodayo.ui.model.app

data class AppUpdateSummary(
    val updateAvailable: Boolean,
    val changeLog: String?,
    val fileURL: String?
)
