/*
 * One page of models from search or the top and hot lists.
 */
package com.zallelix.yodayo.rest.api.search.model

import com.zallelix.yodayo.rest.api.imageGeneration.model.YoModel

data class YoPaginatedModelsResponse(
    val models: List<YoModel>?
)
