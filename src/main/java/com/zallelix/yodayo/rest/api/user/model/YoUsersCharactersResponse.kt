/*
 * A page of a user's characters; characters is null when the field is absent.
 */
package com.zallelix.yodayo.rest.api.user.model

import com.zallelix.yodayo.rest.api.tavern.model.YoTavernCharacter

data class YoUsersCharactersResponse(
    val characters: List<YoTavernCharacter>?
)
