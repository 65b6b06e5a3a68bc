/*
 * Model categories the server offers; null when the body omits them.
 */
package com.zallelix.yodayo.rest.api.imageGeneration.model

data class YoModelCategoriesResponse(
    val categories: List<YoModelCategory>?
)
