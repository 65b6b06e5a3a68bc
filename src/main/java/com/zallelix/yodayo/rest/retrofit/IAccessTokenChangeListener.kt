/*
 * Callbacks CookieInterceptor fires when a response changes one of its kept values.
 */
package com.zallelix.yodayo.rest.retrofit

interface IAccessTokenChangeListener {
    fun onAccessTokenChanged(token: String)
    fun onSessionUUIDChanged(sessionUUID: String)
    fun onRefreshTokenUpdate(refreshToken: String)
}
