/*
 * Request body listing the uuids of generated images to delete together.
 */
package com.zallelix.yodayo.rest.api.imageGeneration.model

data class YoImagesRemoveRequest(
    val uuids: List<String>
)
