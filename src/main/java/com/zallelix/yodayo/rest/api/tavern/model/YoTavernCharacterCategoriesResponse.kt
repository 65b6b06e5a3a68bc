/*
 * Category list answer; characters_categories stays null when it is absent.
 */
package com.zallelix.yodayo.rest.api.tavern.model

data class YoTavernCharacterCategoriesResponse(
    val characters_categories: List<YoTavernCharacterCategory>?
)
