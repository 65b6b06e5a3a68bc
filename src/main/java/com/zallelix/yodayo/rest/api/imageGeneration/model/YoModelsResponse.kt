/*
 * One page of models, returned by both getModels and getSpells.
 */
package com.zallelix.yodayo.rest.api.imageGeneration.model

data class YoModelsResponse(
    val models: List<YoModel>?
)
