// Stand-in for the app's REST API and chat socket: an in-memory server on 127.0.0.1 for tests, built on mockwebserver.
package com.zallelix.yodayo.stubs.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress

/**
 * start() gives the base URL to put in the `server.url` system property. Every endpoint reads and writes [state],
 * so a write shows in the next read. Requests that need a signed-in user and carry no valid access token get 401.
 */
class StandInServer {

    companion object {
        /** Seeded account that tests can sign in with (e-mail already confirmed). */
        const val SEED_EMAIL = "mira@stand-in.test"
        const val SEED_PASSWORD = "mira-password-1"
        const val SEED_NAME = "Mira"
        /** Access tokens live this long; a refresh token stays valid until logout. */
        const val ACCESS_TOKEN_LIFETIME_MS = 60 * 60 * 1000L
    }

    private val server = MockWebServer()
    val state = State()
    internal val gson = Gson()
    internal var base = "http://127.0.0.1/"
    private class Route(val method: String, val regex: Regex, val params: Int, val auth: Boolean, val handler: StandInCall.() -> MockResponse)
    private val routes = mutableListOf<Route>()

    internal fun now(): Long = System.currentTimeMillis()

    init {
        authRoutes()
        userRoutes()
        postRoutes()
        tavernRoutes()
        chatRoutes()
        generationRoutes()
        miscRoutes()
        seed()
    }

    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(state) { handle(request) }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        base = "http://127.0.0.1:${server.port}/"
        return base
    }

    fun shutdown() = server.shutdown()

    // ---- accessors for tests ----

    /** The code the server "mailed" for confirming this e-mail (sign up, resend); null when none is pending. */
    fun confirmationCode(email: String): String? = synchronized(state) { accountByEmail(email)?.confirmationCode }

    /** The code the server "mailed" with the last password reset for this e-mail. */
    fun passwordResetCode(email: String): String? = synchronized(state) { accountByEmail(email)?.resetCode }

    fun userUuid(email: String): String? = synchronized(state) { accountByEmail(email)?.uuid }

    fun credits(email: String): Int? = synchronized(state) { accountByEmail(email)?.credits }

    /** Makes every access token stale, as if its lifetime had passed; refresh tokens stay valid. */
    fun expireAccessTokens() = synchronized(state) { state.sessions.values.forEach { it.accessExpiresAt = 0 } }

    /** Number of requests served so far. */
    val requestCount: Int get() = server.requestCount

    /** "METHOD path" of every request no endpoint answered (they got 404). */
    val unmatched: MutableList<String> = mutableListOf()

    internal fun accountByEmail(email: String?): Account? =
        state.accounts.values.firstOrNull { it.email != null && it.email.equals(email?.trim(), ignoreCase = true) }

    // ---- routing ----

    internal fun route(method: String, path: String, auth: Boolean = true, handler: StandInCall.() -> MockResponse) {
        val params = Regex("\\{[^}]+}").findAll(path).count()
        routes += Route(method, Regex(path.replace(Regex("\\{[^}]+}"), "([^/]+)")), params, auth, handler)
    }

    private fun handle(request: RecordedRequest): MockResponse {
        if (request.getHeader("Upgrade").equals("websocket", ignoreCase = true)) return chatSocket(request)
        val path = request.requestUrl!!.pathSegments.joinToString("/")
        if (request.method == "GET" && path.startsWith("files/")) {
            val blob = state.blobs[path.removePrefix("files/")] ?: return fail(404, "NOT_FOUND")
            return MockResponse().setHeader("Content-Type", blob.contentType).setBody(okio.Buffer().write(blob.bytes))
        }
        val matches = routes.filter { it.method == request.method }.mapNotNull { r -> r.regex.matchEntire(path)?.let { r to it } }
        val (route, match) = matches.minByOrNull { it.first.params }
            ?: return fail(404, "NOT_FOUND").also { unmatched += "${request.method} $path" }
        val call = StandInCall(this, request, match.groupValues.drop(1))
        if (route.auth && call.session == null) return fail(401, "UNAUTHORIZED")
        return route.handler(call)
    }

    // ---- sessions ----

    internal fun openSession(account: Account): Session {
        val session = Session(newUuid(), account.uuid, "at-" + newUuid(), "rt-" + newUuid(), now() + ACCESS_TOKEN_LIFETIME_MS)
        state.sessions[session.uuid] = session
        return session
    }

    internal fun setTokenCookies(response: MockResponse, session: Session): MockResponse = response
        .addHeader("Set-Cookie", "access_token=${session.accessToken}; Path=/; HttpOnly")
        .addHeader("Set-Cookie", "refresh_token=${session.refreshToken}; Path=/; HttpOnly")
        .addHeader("Set-Cookie", "session_uuid=${session.uuid}; Path=/")

    // ---- responses ----

    internal fun ok(body: Any? = JsonObject()): MockResponse =
        MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(gson.toJson(je(body)))

    internal fun fail(code: Int, error: String): MockResponse =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(jo("error" to error)))

    internal fun abs(url: String?): String? = url?.let { if (it.startsWith("http")) it else base + it }

    internal fun storeImage(bytes: ByteArray, contentType: String, extension: String): String {
        val name = newUuid() + "." + extension
        state.blobs[name] = Blob(bytes, contentType)
        return "files/$name"
    }
}

/** One request being answered: path parameters, query, JSON body and the signed-in user. */
class StandInCall internal constructor(val server: StandInServer, val request: RecordedRequest, val params: List<String>) {
    val url: HttpUrl = request.requestUrl!!
    val body: ByteArray = request.body.readByteArray()
    val json: JsonObject by lazy {
        try { JsonParser.parseString(String(body)).takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject() } catch (e: Exception) { JsonObject() }
    }
    val session: Session? = findSession()
    val user: Account get() = server.state.accounts.getValue(session!!.userUuid)

    fun p(index: Int) = params[index]
    fun q(name: String): String? = url.queryParameter(name)
    fun qInt(name: String): Int? = q(name)?.toIntOrNull()
    fun qBool(name: String): Boolean? = q(name)?.toBooleanStrictOrNull()
    fun qList(name: String): List<String> = url.queryParameterValues(name).filterNotNull().filter { it.isNotEmpty() }

    internal fun cookies(): Map<String, String> = request.headers.values("Cookie").flatMap { it.split(";") }
        .mapNotNull { part -> part.split("=", limit = 2).takeIf { it.size == 2 }?.let { it[0].trim() to it[1].trim() } }.toMap()

    /** The session of the access_token cookie, while that token is fresh. */
    private fun findSession(): Session? {
        val access = cookies()["access_token"] ?: return null
        return server.state.sessions.values.firstOrNull { it.accessToken == access && it.accessExpiresAt > server.now() }
    }

    /** Page of a list by offset_uuid (the items after it), offset and limit. */
    fun <T> page(items: List<T>, uuidOf: (T) -> String): List<T> {
        var list = items
        q("offset_uuid")?.let { after -> val i = list.indexOfFirst { uuidOf(it) == after }; if (i >= 0) list = list.drop(i + 1) }
        return list.drop(qInt("offset") ?: 0).take(qInt("limit") ?: 20)
    }

    /** Page of a list by the body's page {current (from 1), size}. */
    fun <T> bodyPage(items: List<T>): List<T> {
        val page = json.obj("page")
        val size = page?.int("size") ?: 20
        val current = (page?.int("current") ?: 1).coerceAtLeast(1)
        return items.drop((current - 1) * size).take(size)
    }
}

// ---- JSON helpers ----

internal fun jo(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply { pairs.forEach { (k, v) -> add(k, je(v)) } }

internal fun je(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject().apply { value.forEach { (k, v) -> add(k.toString(), je(v)) } }
    is Iterable<*> -> JsonArray().apply { value.forEach { add(je(it)) } }
    else -> JsonPrimitive(value.toString())
}

private fun norm(key: String) = key.replace("_", "").lowercase()

/** Field by any of [names], matched without regard to case or underscores (snake_case and camelCase alike). */
internal fun JsonObject.field(vararg names: String): JsonElement? {
    for (name in names) entrySet().firstOrNull { norm(it.key) == norm(name) && !it.value.isJsonNull }?.let { return it.value }
    return null
}

internal fun JsonObject.str(vararg names: String): String? = field(*names)?.takeIf { it.isJsonPrimitive }?.asString
internal fun JsonObject.int(vararg names: String): Int? = field(*names)?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()?.toInt()
internal fun JsonObject.float(vararg names: String): Float? = field(*names)?.takeIf { it.isJsonPrimitive }?.asString?.toFloatOrNull()
internal fun JsonObject.long(vararg names: String): Long? = field(*names)?.takeIf { it.isJsonPrimitive }?.asString?.let { it.toLongOrNull() ?: it.toDoubleOrNull()?.toLong() }
internal fun JsonObject.bool(vararg names: String): Boolean? = field(*names)?.takeIf { it.isJsonPrimitive }?.asString?.toBooleanStrictOrNull()
internal fun JsonObject.obj(vararg names: String): JsonObject? = field(*names)?.takeIf { it.isJsonObject }?.asJsonObject

/** A list of strings; objects in the list give their uuid (or name). */
internal fun JsonObject.strList(vararg names: String): List<String>? = field(*names)?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull {
    when {
        it.isJsonPrimitive -> it.asString
        it.isJsonObject -> it.asJsonObject.str("uuid", "name")
        else -> null
    }
}
