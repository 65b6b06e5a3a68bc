/*
 * Requests the latest Android app version info for a given current version and maps the
 * network-layer result to the UI-layer result type.
 */
package com.zallelix.yodayo.rest.api.appUpdate

import com.zallelix.yodayo.rest.api.ApiFactory
import com.zallelix.yodayo.rest.api.BaseRepository
import com.zallelix.yodayo.rest.api.ResultWrapper
import com.zallelix.yodayo.rest.api.appUpdate.model.YoAppLatestVersionInfo
import com.zallelix.yodayo.ui.model.UIResultWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class YoAndroidApiRepository(
    val api: YoAndroidApi = ApiFactory.androidApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * The request is handed to BaseRepository.apiCall with the injected dispatcher, which is
     * Dispatchers.IO by default. A Success value is unwrapped with !!.
     */
    suspend fun getLatestVersionAppInfo(currentVersion: Int): UIResultWrapper<YoAppLatestVersionInfo> =
        when (val result = BaseRepository.apiCall(dispatcher) { api.getLatestAndroidVersion(currentVersion).await() }) {
            is ResultWrapper.Success -> UIResultWrapper.Success(result.value!!)
            is ResultWrapper.Error -> UIResultWrapper.Error(result.error)
        }

}
