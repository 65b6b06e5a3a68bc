package com.zallelix.yodayo.rest.api

import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.yoUtils.getBaseError
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Response

/**
 * BaseRepository.apiCall turned into the UI result, as the given repositories do: Success with the
 * body, or Error (a success without a body included).
 */
suspend fun <T : Any> uiApiCall(
    dispatcher: CoroutineDispatcher,
    function: suspend () -> Response<T>
): UIResultWrapper<T> =
    when (val result = BaseRepository.apiCall(dispatcher, function)) {
        is ResultWrapper.Success -> result.value?.let { UIResultWrapper.Success(it) }
            ?: UIResultWrapper.Error(result.getBaseError())
        is ResultWrapper.Error -> UIResultWrapper.Error(result.error)
    }

/**
 * For calls whose answer carries nothing to read: Success(true) or the Error.
 */
suspend fun <T : Any> uiApiAction(
    dispatcher: CoroutineDispatcher,
    function: suspend () -> Response<T>
): UIResultWrapper<Boolean> =
    when (val result = BaseRepository.apiCall(dispatcher, function)) {
        is ResultWrapper.Success -> UIResultWrapper.Success(true)
        is ResultWrapper.Error -> UIResultWrapper.Error(result.error)
    }
