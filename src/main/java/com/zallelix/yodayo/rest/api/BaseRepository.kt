/*
 * Runs a Retrofit request on a given dispatcher and turns the outcome into a ResultWrapper. The
 * public apiCall wraps the private _apiCall, which maps HTTP status codes and thrown exceptions to
 * UIError values. apiCall then posts a haptic error event for any Error result. convertErrorBody
 * parses the error payload into a BaseErrorBody that each UIError carries. Callers only ever
 * receive a ResultWrapper, because every failure, including a 401 that also signs the user out,
 * comes back as ResultWrapper.Error.
 */
package com.zallelix.yodayo.rest.api

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.zallelix.yodayo.R
import com.zallelix.yodayo.services.events.SignOutEvent
import com.zallelix.yodayo.services.events.haptic.HapticEvent
import com.zallelix.yodayo.services.events.haptic.HapticType
import com.zallelix.yodayo.ui.model.UIError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

object BaseRepository {
    /**
     * Generic http service call manager, failures are returned as ResultWrapper.Error
     * @param dispatcher: indicates the thread used for the specified operation
     * @param function: suspend lambda performing the request
     * IOException, HttpException, JsonParseException and other errors are mapped to a UIError;
     * a 401 response also posts a SignOutEvent
     */
    private suspend fun <T : Any> _apiCall(
        dispatcher: CoroutineDispatcher,
        function: suspend () -> Response<T>
    ): ResultWrapper<T> =
        withContext(dispatcher) {
            // Anything the request lambda throws lands in the catch below, so no exception escapes
            // to the caller.
            try {
                val response = function.invoke()
                if (response.isSuccessful) {
                    // A successful response with no body makes the !! throw, and the generic catch
                    // branch turns that into an error_summary UIError.
                    ResultWrapper.Success(response.body()!!)
                } else {
                    // The error body is read once here, before branching, so every HTTP error
                    // branch can attach the same parsed payload.
                    val errorBody = convertErrorBody(response.errorBody())

                    // This check must come before the 400..499 range test, because 401 also falls
                    // inside that range and would otherwise get the plain error_400 mapping with
                    // no sign-out.
                    if (response.code() == 401) {
                        val error =
                            UIError(response.code(), R.string.error_401, errorBody)
                        EventBus.getDefault().post(SignOutEvent(error))
                        ResultWrapper.Error(error)
                    } else if (response.code() in 400..499) {
                        ResultWrapper.Error(
                            UIError(response.code(), R.string.error_400, errorBody)
                        )
                    } else {
                        // Any other unsuccessful code, for example 302 or 503, is reported with
                        // the error_500 message.
                        ResultWrapper.Error(
                            UIError(response.code(), R.string.error_500, errorBody)
                        )
                    }
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                // Exceptions carry no HTTP status, except HttpException, so those UIErrors are
                // built without a code. The message string comes from the exception.
                when (throwable) {
                    is IOException -> ResultWrapper.Error(
                        UIError(
                            R.string.error_io_exception,
                            throwable.message
                        )
                    )
                    is HttpException -> ResultWrapper.Error(
                        UIError(
                            throwable.code(),
                            R.string.error_500,
                            throwable.message()
                        )
                    )
                    is JsonParseException -> ResultWrapper.Error(
                        UIError(
                            R.string.error_json_format,
                            throwable.message
                        )
                    )
                    else -> ResultWrapper.Error(
                        UIError(
                            R.string.error_summary,
                            throwable.message
                        )
                    )
                }
            }
        }

    /**
     * Public entry point. It gives the same result as _apiCall, with error haptics added.
     */
    suspend fun <T : Any> apiCall(
        dispatcher: CoroutineDispatcher,
        function: suspend () -> Response<T>
    ): ResultWrapper<T> =
        _apiCall(dispatcher, function).also {
            // The haptic event is posted only if some subscriber is registered for HapticEvent, so
            // nothing is posted when no screen is listening.
            if (it is ResultWrapper.Error &&
                EventBus.getDefault().hasSubscriberForEvent(HapticEvent::class.java)
            ) {
                EventBus.getDefault().post(HapticEvent(HapticType.ERROR))
            }
        }

    /**
     * Tries to get a JSON object from response error, if an exception occurs a BaseErrorBody is created
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    internal fun convertErrorBody(body: ResponseBody?): BaseErrorBody? {
        // string() reads the whole body, so it can be called only once. A null body gives null
        // here.
        val bodyToString = body?.string()

        return try {
            // Gson returns null for a null or empty string. Malformed JSON throws and falls
            // through to the catch.
            Gson().fromJson(bodyToString, BaseErrorBody::class.java)
        } catch (exception: Exception) {
            // Non-JSON error text is kept as-is by wrapping the raw string in a BaseErrorBody.
            BaseErrorBody(bodyToString ?: "-")
        }
    }
}
