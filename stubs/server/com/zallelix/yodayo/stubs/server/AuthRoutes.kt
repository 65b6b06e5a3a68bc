// API stand-in server: sign up, e-mail confirmation code, sign in (e-mail, Google id token), password reset, token refresh, logout.
package com.zallelix.yodayo.stubs.server

import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import java.util.Base64

internal fun StandInServer.authRoutes() {
    route("POST", "v1/users/{uuid}/email_register", auth = false) { register(p(0)) }
    route("POST", "v1/auth/email_confirm", auth = false) { confirmEmail() }
    route("POST", "v1/auth/email_resend_code", auth = false) { resendCode() }
    route("POST", "v1/auth/email_login", auth = false) { signInByEmail() }
    route("POST", "v1/auth/google", auth = false) { signInWithGoogle() }
    route("POST", "v1/users/{uuid}/reset_password", auth = false) { resetPassword() }
    route("POST", "v1/auth/refresh", auth = false) { refreshTokens() }
    route("POST", "v1/auth/logout", auth = false) { logout() }
}

/** A six-digit code, as the mail would carry it. */
private fun mailCode(): String = (100000..999999).random().toString()

/** What a sign-in answers (SignInResponse): refresh token and user uuid in the body; access token, refresh token and session uuid as cookies. */
internal fun StandInServer.signedIn(account: Account): MockResponse = sessionAnswer(openSession(account))

private fun StandInServer.sessionAnswer(session: Session): MockResponse = setTokenCookies(ok(jo(
    "refresh_token" to session.refreshToken, "user_uuid" to session.userUuid, "access_token_expired_at" to iso(session.accessExpiresAt)
)), session)

private fun StandInCall.register(uuid: String): MockResponse = with(server) {
    val email = json.str("email")?.trim()
    val password = json.str("password")
    if (email.isNullOrEmpty() || !email.contains("@")) return fail(400, "INVALID_EMAIL")
    if (password.isNullOrEmpty() || password.length < 8) return fail(400, "INVALID_PASSWORD")
    val existing = accountByEmail(email)
    if (existing != null && (existing.emailVerified || existing.googleSubject != null)) return fail(409, "USER_ALREADY_EXISTS")
    val account = existing ?: Account(if (uuid in state.accounts) newUuid() else uuid, email, password, "", now()).also { state.accounts[it.uuid] = it }
    account.password = password
    account.name = json.str("name")?.trim()?.takeIf { it.isNotEmpty() } ?: email.substringBefore("@")
    account.confirmationCode = mailCode()
    ok()
}

/** The right code confirms the e-mail and signs the user in. */
private fun StandInCall.confirmEmail(): MockResponse = with(server) {
    val account = accountByEmail(json.str("email")) ?: return fail(404, "USER_NOT_FOUND")
    val code = json.str("code")?.trim()
    if (account.emailVerified) return fail(400, "EMAIL_ALREADY_VERIFIED")
    if (code.isNullOrEmpty() || code != account.confirmationCode) return fail(400, "INVALID_PASSCODE")
    account.emailVerified = true
    account.confirmationCode = null
    signedIn(account)
}

private fun StandInCall.resendCode(): MockResponse = with(server) {
    val account = accountByEmail(json.str("email")) ?: return fail(404, "USER_NOT_FOUND")
    if (account.emailVerified) return fail(400, "EMAIL_ALREADY_VERIFIED")
    account.confirmationCode = mailCode()
    ok()
}

private fun StandInCall.signInByEmail(): MockResponse = with(server) {
    val account = accountByEmail(json.str("email"))
    if (account == null || account.password == null || account.password != json.str("password")) return fail(400, "email or password is not correct")
    if (account.state != "active") return fail(403, "USER_DEACTIVATED")
    if (!account.emailVerified) {
        if (account.confirmationCode == null) account.confirmationCode = mailCode()
        return fail(403, "EMAIL_VERIFICATION_REQUIRED")
    }
    signedIn(account)
}

/** Any non-empty id token is accepted; a JWT's payload gives subject, e-mail and name, any other text is the subject itself. */
private fun StandInCall.signInWithGoogle(): MockResponse = with(server) {
    val token = json.str("id_token")?.trim()
    if (token.isNullOrEmpty()) return fail(400, "ID_TOKEN_REQUIRED")
    val claims = token.split(".").takeIf { it.size == 3 }?.let {
        try { JsonParser.parseString(String(Base64.getUrlDecoder().decode(it[1].padEnd((it[1].length + 3) / 4 * 4, '=')))).asJsonObject } catch (e: Exception) { null }
    }
    val subject = claims?.str("sub") ?: token
    val email = claims?.str("email")
    val account = state.accounts.values.firstOrNull { it.googleSubject == subject }
        ?: email?.let { accountByEmail(it) }?.also { it.googleSubject = subject }
        ?: Account(newUuid(), email, null, claims?.str("name") ?: email?.substringBefore("@") ?: "Google user ${state.accounts.size + 1}", now())
            .also { it.googleSubject = subject; state.accounts[it.uuid] = it }
    account.emailVerified = true
    if (account.state != "active") return fail(403, "USER_DEACTIVATED")
    signedIn(account)
}

/**
 * Restore password ({email}): the server "mails" a reset code (read it with StandInServer.passwordResetCode). The page
 * that mail would open is the web's; here the same endpoint takes {email, code, new_password} to set the password.
 */
private fun StandInCall.resetPassword(): MockResponse = with(server) {
    val newPassword = json.str("new_password")
    val account = accountByEmail(json.str("email")) ?: return fail(404, "USER_NOT_FOUND")
    val code = json.str("code")
    if (code == null) {
        account.resetCode = mailCode()
        return ok()
    }
    if (code != account.resetCode || newPassword.isNullOrEmpty()) return fail(400, "INVALID_PASSCODE")
    account.password = newPassword
    account.resetCode = null
    account.emailVerified = true
    ok()
}

/** The refresh_token cookie buys a new access token and a new refresh token (both as cookies). */
private fun StandInCall.refreshTokens(): MockResponse = with(server) {
    val session = cookies()["refresh_token"]?.let { refresh -> state.sessions.values.firstOrNull { it.refreshToken == refresh } }
        ?: return fail(401, "INVALID_REFRESH_TOKEN")
    session.accessToken = "at-" + newUuid()
    session.refreshToken = "rt-" + newUuid()
    session.accessExpiresAt = now() + StandInServer.ACCESS_TOKEN_LIFETIME_MS
    sessionAnswer(session)
}

/** Ends the session of the access token, or of the refresh token when the access token is stale. */
private fun StandInCall.logout(): MockResponse = with(server) {
    val refresh = cookies()["refresh_token"]
    (session ?: state.sessions.values.firstOrNull { it.refreshToken == refresh })?.let { state.sessions.remove(it.uuid) }
    ok()
}
