/*
 * Holds the persona fields that editUserProfilePersona sends inside
 * YoUserProfilePersonaUpdateRequestBody.
 */
package com.zallelix.yodayo.rest.api.user.model

data class YoUserPersonaUpdate(
    val user_persona: String,
    val user_persona_enabled: Boolean
)
