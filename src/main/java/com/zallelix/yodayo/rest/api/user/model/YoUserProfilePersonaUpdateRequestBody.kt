/*
 * Wraps the persona update under a profile field as the PUT body for editUserProfilePersona.
 */
package com.zallelix.yodayo.rest.api.user.model

data class YoUserProfilePersonaUpdateRequestBody(
    val profile: YoUserPersonaUpdate
)
