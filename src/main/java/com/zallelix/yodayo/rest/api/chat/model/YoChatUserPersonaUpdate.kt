/*
 * Carries a single non-null flag that turns the user persona on or off.
 */
package com.zallelix.yodayo.rest.api.chat.model

data class YoChatUserPersonaUpdate(
    val user_persona_enabled: Boolean
)
