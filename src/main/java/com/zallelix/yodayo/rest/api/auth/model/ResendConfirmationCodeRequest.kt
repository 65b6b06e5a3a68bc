/*
 * Request body asking for another confirmation code for one address.
 */
package com.zallelix.yodayo.rest.api.auth.model

data class ResendConfirmationCodeRequest(
    val email: String
)
