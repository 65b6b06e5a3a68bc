package com.zallelix.yodayo.rest.api.auth.model

/**
 * Every sign-in answers with the fields of the given SignInWithGoogleResponse; the access token and
 * session uuid come as cookies (see CookieInterceptor).
 */
typealias SignInResponse = SignInWithGoogleResponse
