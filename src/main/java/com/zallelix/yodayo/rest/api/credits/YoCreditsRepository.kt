/*
 * Fetches the user's remaining credits through YoCreditsApi inside BaseRepository.apiCall, on the
 * given dispatcher (IO by default), and maps the ResultWrapper into a UIResultWrapper for the UI.
 */
package com.zallelix.yodayo.rest.api.credits

import com.zallelix.yodayo.rest.api.ApiFactory
import com.zallelix.yodayo.rest.api.BaseRepository
import com.zallelix.yodayo.rest.api.ResultWrapper
import com.zallelix.yodayo.rest.api.credits.model.YoCreditsData
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.yoUtils.getBaseError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class YoCreditsRepository(
    val api: YoCreditsApi = ApiFactory.creditsApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun getRemainingCredits(
    ): UIResultWrapper<YoCreditsData> {
        // A Success that carries a null value becomes an Error built by getBaseError, so callers
        // never receive a Success without data.
        return when (val result = BaseRepository.apiCall(dispatcher) {
            api.getRemainingCredits().await()
        }) {
            is ResultWrapper.Success -> result.value?.let { UIResultWrapper.Success(it) } ?: UIResultWrapper.Error(
                result.getBaseError()
            )

            is ResultWrapper.Error -> UIResultWrapper.Error(result.error)
        }
    }
}
