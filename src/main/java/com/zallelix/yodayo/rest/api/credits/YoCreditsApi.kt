/*
 * Reads the account's credit balance and its two unlimited-use flags with a single GET.
 */
package com.zallelix.yodayo.rest.api.credits

import com.zallelix.yodayo.rest.api.credits.model.YoCreditsData
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET

interface YoCreditsApi {
    @GET("v1/credits")
    fun getRemainingCredits(): Deferred<Response<YoCreditsData>>
}
