/*
 * Read-only shortcuts to each slot's input media source URL and processed output URL, for
 * bindings; they are null when no media is set or no output exists.
 */
@file:JvmName("UIImageGenerationControlNetKt")

package com.zallelix.yodayo.ui.model.imageGeneration

import com.zallelix.yodayo.ui.model.postCreation.getSourceUrl

val UIImageGenerationControlNet.firstInputUrl : Any?
    get() = this.firstControlType.media?.getSourceUrl()

val UIImageGenerationControlNet.firstOutputUrl : Any?
    get() = this.firstControlType.outputPhotoUrl

val UIImageGenerationControlNet.secondInputUrl : Any?
    get() = this.secondControlType.media?.getSourceUrl()

val UIImageGenerationControlNet.secondOutputUrl : Any?
    get() = this.secondControlType.outputPhotoUrl
