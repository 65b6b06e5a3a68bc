/*
 * Reports the posts a user viewed, by uuid, in one POST; the response body is ignored as Unit.
 */
package com.zallelix.yodayo.rest.api.impressions

import com.zallelix.yodayo.rest.api.impressions.model.YoImpressionsRequest
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface YoImpressionsApi {
    @POST("v1/impressions")
    fun registerImpressions(@Body body: YoImpressionsRequest): Deferred<Response<Unit>>
}
