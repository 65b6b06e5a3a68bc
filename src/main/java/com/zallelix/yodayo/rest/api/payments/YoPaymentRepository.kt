/*
 * Wraps the daily bean claim. getClaimBeansInfo returns the claim details through uiApiCall, and
 * claimBeans posts the claim through uiApiAction, which reports only a Boolean outcome. Both calls
 * use the injected dispatcher.
 */
package com.zallelix.yodayo.rest.api.payments

import com.zallelix.yodayo.rest.api.ApiFactory
import com.zallelix.yodayo.rest.api.payments.model.YoClaimBeansInfoResponse
import com.zallelix.yodayo.rest.api.uiApiAction
import com.zallelix.yodayo.rest.api.uiApiCall
import com.zallelix.yodayo.ui.model.UIResultWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class YoPaymentRepository(
    val api: YoPaymentApi = ApiFactory.paymentsApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun getClaimBeansInfo(): UIResultWrapper<YoClaimBeansInfoResponse> =
        uiApiCall(dispatcher) { api.getClaimBeansInfo().await() }

    /**
     * The POST has no body, so the caller learns only success or failure.
     */
    suspend fun claimBeans(): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.claimBeans().await() }
}
