/*
 * One page of generation history from a search.
 */
package com.zallelix.yodayo.rest.api.search.model

import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTextToImage

data class YoPaginatedGenHistoryResponse(
    val text_to_images: List<YoTextToImage>?
)
