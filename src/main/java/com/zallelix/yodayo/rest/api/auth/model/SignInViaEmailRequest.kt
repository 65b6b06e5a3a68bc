/*
 * Request body for sign-in with an email address and password.
 */
package com.zallelix.yodayo.rest.api.auth.model

data class SignInViaEmailRequest(
    val email: String,
    val password: String
)
