/*
 * One character category; getTags uses its name as tag text.
 */
package com.zallelix.yodayo.rest.api.tavern.model

data class YoTavernCharacterCategory(
    val name: String?,
    val nsfw: Boolean?
)
