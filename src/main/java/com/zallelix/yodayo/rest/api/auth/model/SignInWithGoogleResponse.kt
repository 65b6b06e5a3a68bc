/*
 * Holds a refresh token, an access-token expiry string and a user uuid, each nullable.
 */
package com.zallelix.yodayo.rest.api.auth.model

data class SignInWithGoogleResponse(val refresh_token: String?, val access_token_expired_at: String?, val user_uuid: String?)
