/*
 * List answer of tavern character queries; characters may be null.
 */
package com.zallelix.yodayo.rest.api.tavern.model

data class YoTavernCharactersResponse(
    val characters: List<YoTavernCharacter>?
)
