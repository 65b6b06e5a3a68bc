/*
 * Retrofit declaration of the latest-version check: a GET with the current version sent as the
 * current_version query, answered as a Deferred the caller awaits.
 */
package com.zallelix.yodayo.rest.api.appUpdate

import com.zallelix.yodayo.rest.api.appUpdate.model.YoAppLatestVersionInfo
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface YoAndroidApi {
    @GET("v1/android/latest_version")
    fun getLatestAndroidVersion(
        @Query("current_version") currentVersion: Int
    ): Deferred<Response<YoAppLatestVersionInfo>>
}
