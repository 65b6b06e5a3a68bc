/*
 * Body of the password reset request; only the e-mail is sent.
 */
package com.zallelix.yodayo.rest.api.user.model

data class YoChangePasswordRequest(
    val email: String
)
