/*
 * Body of a new character comment, naming the character by character_uuid.
 */
package com.zallelix.yodayo.rest.api.tavern.model

data class YoCharacterCommentCreation(
    val character_uuid: String,
    val text: String
)
