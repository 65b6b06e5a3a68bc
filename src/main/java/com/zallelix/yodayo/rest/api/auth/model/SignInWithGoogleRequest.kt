/*
 * Request body for Google sign-in, carrying only the id token.
 */
package com.zallelix.yodayo.rest.api.auth.model

data class SignInWithGoogleRequest(
    val id_token: String
)
