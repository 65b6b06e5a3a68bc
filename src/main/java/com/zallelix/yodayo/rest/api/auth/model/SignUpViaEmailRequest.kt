/*
 * Request body for email sign-up; name, email and password are all non-null.
 */
package com.zallelix.yodayo.rest.api.auth.model

data class SignUpViaEmailRequest(
    val name: String,
    val email: String,
    val password: String
)
