package com.zallelix.yodayo.rest.retrofit

import com.zallelix.yodayo.services.preferences.SavedPreferencesValues
import okhttp3.Cookie
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Keeps the access token, refresh token and session uuid of the signed-in user. They go out as the
 * cookies access_token, refresh_token and session_uuid on every request, and every Set-Cookie of a
 * response with one of these names replaces the kept value and tells the listeners. A 401 answer is
 * met by one call of POST v1/auth/refresh (which answers with new cookies), then the request is sent
 * once more; if the refresh fails, the 401 answer goes back to the caller.
 */
class CookieInterceptor : Interceptor {

    companion object {
        const val ACCESS_TOKEN = "access_token"
        const val REFRESH_TOKEN = "refresh_token"
        const val SESSION_UUID = "session_uuid"
        const val REFRESH_PATH = "/v1/auth/refresh"
    }

    @Volatile
    private var accessToken: String? = null

    @Volatile
    private var refreshToken: String? = null

    @Volatile
    private var sessionUUID: String? = null

    private val listeners = CopyOnWriteArraySet<IAccessTokenChangeListener>()

    /**
     * The refresh goes out on a client of its own, while the 401 answer is still open.
     */
    private val refreshClient = OkHttpClient()

    fun addUserPreferences(preferences: SavedPreferencesValues) {
        accessToken = preferences.accessToken
        refreshToken = preferences.refreshToken
        sessionUUID = preferences.sessionUUID
    }

    fun addTokenChangeListener(listener: IAccessTokenChangeListener) {
        listeners.add(listener)
    }

    fun removeTokenChangeListener(listener: IAccessTokenChangeListener) {
        listeners.remove(listener)
    }

    fun logout() {
        accessToken = null
        refreshToken = null
        sessionUUID = null
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val sentToken = accessToken
        val response = chain.proceed(withCookies(chain.request()))
        readCookies(response)

        if (response.code != 401 || refreshToken == null || chain.request().url.encodedPath == REFRESH_PATH) {
            return response
        }
        val refreshed = try {
            refreshAccessToken(chain.request(), sentToken)
        } catch (e: Exception) {
            response.close()
            throw e
        }
        if (!refreshed) {
            return response
        }
        response.close()
        return chain.proceed(withCookies(chain.request())).also { readCookies(it) }
    }

    /**
     * Runs one refresh at a time; a request that failed with a token another request has already
     * replaced is only sent again.
     */
    @Synchronized
    private fun refreshAccessToken(failedRequest: Request, failedToken: String?): Boolean {
        if (accessToken != failedToken) {
            return true
        }
        val url = failedRequest.url.newBuilder().encodedPath(REFRESH_PATH).query(null).build()
        val request = withCookies(Request.Builder().url(url).post(ByteArray(0).toRequestBody()).build())
        return refreshClient.newCall(request).execute().use { response ->
            readCookies(response)
            response.isSuccessful
        }
    }

    private fun withCookies(request: Request): Request {
        val cookies = listOfNotNull(
            accessToken?.let { "$ACCESS_TOKEN=$it" },
            refreshToken?.let { "$REFRESH_TOKEN=$it" },
            sessionUUID?.let { "$SESSION_UUID=$it" },
        )
        if (cookies.isEmpty()) {
            return request
        }
        return request.newBuilder().header("Cookie", cookies.joinToString("; ")).build()
    }

    private fun readCookies(response: Response) {
        Cookie.parseAll(response.request.url, response.headers).forEach { cookie ->
            when (cookie.name) {
                ACCESS_TOKEN -> if (accessToken != cookie.value) {
                    accessToken = cookie.value
                    listeners.forEach { it.onAccessTokenChanged(cookie.value) }
                }
                REFRESH_TOKEN -> if (refreshToken != cookie.value) {
                    refreshToken = cookie.value
                    listeners.forEach { it.onRefreshTokenUpdate(cookie.value) }
                }
                SESSION_UUID -> if (sessionUUID != cookie.value) {
                    sessionUUID = cookie.value
                    listeners.forEach { it.onSessionUUIDChanged(cookie.value) }
                }
            }
        }
    }
}
