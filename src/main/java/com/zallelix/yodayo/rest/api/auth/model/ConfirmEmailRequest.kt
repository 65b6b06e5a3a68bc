/*
 * Request body for email confirmation, pairing the address with its code.
 */
package com.zallelix.yodayo.rest.api.auth.model

data class ConfirmEmailRequest(
    val email: String,
    val code: String
)
