package com.zallelix.yodayo.rest.api.payments

import com.zallelix.yodayo.rest.api.payments.model.YoClaimBeansInfoResponse
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The daily free beans; buying beans is a web page, not a call.
 */
interface YoPaymentApi {
    @GET("v1/credits/claim")
    fun getClaimBeansInfo(): Deferred<Response<YoClaimBeansInfoResponse>>

    @POST("v1/credits/claim")
    fun claimBeans(): Deferred<Response<Unit>>
}
