/*
 * Checks the network rules on their own: BaseRepository.apiCall maps each answer or exception to a
 * ResultWrapper with a string-resource message, only a 401 posts a SignOutEvent, and
 * CookieInterceptor sends the saved tokens as cookies and, on a 401, refreshes them once and
 * retries. A MockWebServer serves queued answers in order and records each request for the header
 * and path checks.
 */
package com.zallelix.yodayo.rest

import com.google.gson.JsonParseException
import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.BaseRepository
import com.zallelix.yodayo.rest.api.ResultWrapper
import com.zallelix.yodayo.rest.retrofit.CookieInterceptor
import com.zallelix.yodayo.rest.retrofit.IAccessTokenChangeListener
import com.zallelix.yodayo.services.events.SignOutEvent
import com.zallelix.yodayo.services.preferences.SavedPreferencesValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class NetworkRulesTest {

    /**
     * Unconfined runs the block on the calling thread inside runBlocking; a block may return a
     * Response or throw, which is how the failure cases are fed in.
     */
    private fun call(answer: () -> Response<String>): ResultWrapper<String> =
        runBlocking { BaseRepository.apiCall(Dispatchers.Unconfined) { answer() } }

    private fun errorOf(result: ResultWrapper<String>) = (result as ResultWrapper.Error).error

    /**
     * An error Response whose body is the given raw text.
     */
    private fun failing(code: Int, body: String) = Response.error<String>(code, body.toResponseBody())

    @Test
    fun apiCallMapsEachKindOfFailureToItsMessage() {
        assertEquals("ok", (call { Response.success("ok") } as ResultWrapper.Success).value)

        // A 404 gets the error_400 message; details joins the status code with the body's error
        // field.
        val notFound = errorOf(call { failing(404, """{"error":"NOT_FOUND"}""") })
        assertEquals(R.string.error_400, notFound.message)
        assertEquals("code: 404 NOT_FOUND", notFound.details)
        assertEquals(R.string.error_500, errorOf(call { failing(503, "down") }).message)
        assertEquals(R.string.error_io_exception, errorOf(call { throw IOException("offline") }).message)
        // Malformed JSON and any other exception each get their own message, apart from the I/O
        // one.
        assertEquals(R.string.error_json_format, errorOf(call { throw JsonParseException("bad") }).message)
        assertEquals(R.string.error_summary, errorOf(call { throw IllegalStateException("other") }).message)
    }

    class SignOutCatcher {
        val events = mutableListOf<SignOutEvent>()
        @Subscribe fun on(event: SignOutEvent) { events += event }
    }

    @Test
    fun only401SignsOut() {
        val catcher = SignOutCatcher()
        EventBus.getDefault().register(catcher)
        try {
            call { failing(403, "{}") }
            // A 403 is an error too but posts no SignOutEvent.
            assertTrue(catcher.events.isEmpty())
            val error = errorOf(call { failing(401, """{"error":"UNAUTHORIZED"}""") })
            assertEquals(R.string.error_401, error.message)
            assertTrue(error.authError)
            // The one event posted carries the very error object the call returned.
            assertEquals(listOf(error), catcher.events.map { it.error })
        } finally {
            // Unregistering in finally keeps the catcher off the shared default bus even when an
            // assert fails.
            EventBus.getDefault().unregister(catcher)
        }
    }

    private class Recorder : IAccessTokenChangeListener {
        val changes = mutableListOf<String>()
        override fun onAccessTokenChanged(token: String) { changes += "access=$token" }
        override fun onSessionUUIDChanged(sessionUUID: String) { changes += "session=$sessionUUID" }
        override fun onRefreshTokenUpdate(refreshToken: String) { changes += "refresh=$refreshToken" }
    }

    private fun withServer(block: (MockWebServer, OkHttpClient, CookieInterceptor, Recorder) -> Unit) {
        val server = MockWebServer().apply { start() }
        val interceptor = CookieInterceptor()
        val recorder = Recorder()
        // Seeding old-access, old-refresh and session-1 lets the expected Cookie headers below be
        // written out exactly.
        interceptor.addUserPreferences(SavedPreferencesValues("old-access", "old-refresh", "user", "session-1"))
        interceptor.addTokenChangeListener(recorder)
        try {
            block(server, OkHttpClient.Builder().addInterceptor(interceptor).build(), interceptor, recorder)
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun cookieInterceptorRefreshesAnExpiredTokenAndRetriesOnce() = withServer { server, client, _, recorder ->
        server.enqueue(MockResponse().setResponseCode(401))
        // The refresh reply: its Set-Cookie headers carry the tokens the retry must send.
        server.enqueue(MockResponse().addHeader("Set-Cookie", "access_token=new-access").addHeader("Set-Cookie", "refresh_token=new-refresh"))
        server.enqueue(MockResponse().setBody("profile"))

        val answer = client.newCall(Request.Builder().url(server.url("/v1/users/me")).build()).execute()

        assertEquals("profile", answer.body!!.string())
        // Requests come back in order: the original with the old cookies, the refresh POST, then
        // the retry.
        val first = server.takeRequest()
        assertEquals("access_token=old-access; refresh_token=old-refresh; session_uuid=session-1", first.getHeader("Cookie"))
        val refresh = server.takeRequest()
        assertEquals("POST /v1/auth/refresh", "${refresh.method} ${refresh.path}")
        assertTrue(refresh.getHeader("Cookie")!!.contains("refresh_token=old-refresh"))
        assertEquals("access_token=new-access; refresh_token=new-refresh; session_uuid=session-1", server.takeRequest().getHeader("Cookie"))
        // The session id is unchanged, so the listener hears only of the two tokens.
        assertEquals(listOf("access=new-access", "refresh=new-refresh"), recorder.changes)
    }

    @Test
    fun cookieInterceptorHandsBackThe401WhenTheRefreshFails() = withServer { server, client, interceptor, recorder ->
        server.enqueue(MockResponse().setResponseCode(401))
        // The refresh gets a 401 too, so the first 401 is handed back after two requests with no
        // retry and no token change.
        server.enqueue(MockResponse().setResponseCode(401))
        assertEquals(401, client.newCall(Request.Builder().url(server.url("/v1/posts")).build()).execute().code)
        assertEquals(2, server.requestCount)
        assertTrue(recorder.changes.isEmpty())

        // After logout no tokens remain: the next 401 goes out with no Cookie header and starts no
        // refresh, leaving three requests in all.
        interceptor.logout()
        server.enqueue(MockResponse().setResponseCode(401))
        assertEquals(401, client.newCall(Request.Builder().url(server.url("/v1/posts")).build()).execute().code)
        assertEquals(null, server.let { it.takeRequest(); it.takeRequest(); it.takeRequest() }.getHeader("Cookie"))
        assertEquals(3, server.requestCount)
    }
}
