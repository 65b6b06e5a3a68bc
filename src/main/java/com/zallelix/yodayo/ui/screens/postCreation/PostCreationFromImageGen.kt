/*
 * Carries one generated image into post creation: its URL, generation time, text-to-image request
 * and optional model version.
 */
package com.zallelix.yodayo.ui.screens.postCreation

import com.zallelix.yodayo.rest.api.imageGeneration.model.YoModelVersion
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTextToImage
import java.time.LocalDateTime

/**
 * When model is null, description shows textToImage.model instead.
 */
data class PostCreationFromImageGen(
    var uuid: String,
    var generatedAt: LocalDateTime,
    val imageUrl: String,
    var textToImage: YoTextToImage,
    val model: YoModelVersion?,
)
