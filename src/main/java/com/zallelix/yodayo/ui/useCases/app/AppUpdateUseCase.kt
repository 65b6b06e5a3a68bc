/*
 * Turns the server's answer for this build's VERSION_CODE into an AppUpdateSummary, and passes
 * errors through unchanged.
 */
package com.zallelix.yodayo.ui.useCases.app

import com.zallelix.yodayo.BuildConfig
import com.zallelix.yodayo.rest.api.appUpdate.YoAndroidApiRepository
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.app.AppUpdateSummary

/**
 * Asks the server whether a newer build than this one (VERSION_CODE) is available.
 */
class AppUpdateUseCase(private val repository: YoAndroidApiRepository) {

    /**
     * A null response body, or a null update_available, counts as no update; changeLog and fileURL
     * are then null.
     */
    suspend fun checkForUpdate(): UIResultWrapper<AppUpdateSummary> =
        when (val result = repository.getLatestVersionAppInfo(BuildConfig.VERSION_CODE)) {
            is UIResultWrapper.Success -> UIResultWrapper.Success(
                AppUpdateSummary(
                    updateAvailable = result.value?.update_available == true,
                    changeLog = result.value?.change_log,
                    fileURL = result.value?.file_url
                )
            )
            is UIResultWrapper.Error -> result
        }
}
