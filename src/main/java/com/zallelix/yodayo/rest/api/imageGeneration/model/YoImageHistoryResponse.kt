/*
 * One page of the user's earlier text-to-image generations.
 */
package com.zallelix.yodayo.rest.api.imageGeneration.model

data class YoImageHistoryResponse(
    val text_to_images: List<YoTextToImage>?
)
