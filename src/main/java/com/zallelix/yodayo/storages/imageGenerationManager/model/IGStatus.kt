/*
 * Tracks one image generation through its run. runGeneration stores an id, which marks the run as
 * active. updateStatus caches the latest result wrapper. stopGeneration then reads that cached
 * result to set the success flag and, on a usable success, a PostCreationFromImageGen.
 * applyStatusFromSettings caches a result and stops in one call.
 */
package com.zallelix.yodayo.storages.imageGenerationManager.model

import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTextToImage
import com.zallelix.yodayo.rest.api.imageGeneration.model.originUrl
import com.zallelix.yodayo.rest.api.imageGeneration.model.success
import com.zallelix.yodayo.storages.imageGenerationManager.ImageGenerationManager
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.screens.postCreation.PostCreationFromImageGen

import java.time.LocalDateTime

class IGStatus {
    var uuid: String? = null
    var success: Boolean? = null
    var forPostCreation: PostCreationFromImageGen? = null
    var lastResult: UIResultWrapper<YoTextToImage>? = null

    fun runGeneration(mUUID: String) {
        this.uuid = mUUID
    }

    fun stopGeneration() {
        // Only a Success or an Error wrapper changes success and forPostCreation. A null or other
        // wrapper leaves them as they were, but the id is still cleared below.
        if (lastResult is UIResultWrapper.Success<*>) {
            val result = (lastResult as UIResultWrapper.Success<YoTextToImage>).value
            val discordUrlUUID = result.uuid
            this.success = result.success
            this.uuid = discordUrlUUID
            this.forPostCreation = null
            if (this.success == true) {
                if (discordUrlUUID != null) {
                    val discordUrl = result.originUrl
                    if (discordUrl != null) {
                        // This is built only when success is true and both the result's uuid and
                        // its originUrl are non-null. In every other case forPostCreation stays
                        // null from the line above.
                        this.forPostCreation = PostCreationFromImageGen(discordUrlUUID,
                            LocalDateTime.now(),
                            discordUrl, result, ImageGenerationManager.getModelByName(result.model))
                    }
                }
            } else {
                this.forPostCreation = null
            }
        } else if (lastResult is UIResultWrapper.Error) {
            this.success = false
            this.forPostCreation = null
        }

        // Clearing the id on every path makes hasRunningProcess false whatever the outcome.
        this.uuid = null
    }

    fun updateStatus(lastResult: UIResultWrapper<YoTextToImage>) {
        this.lastResult = lastResult
    }

    fun applyStatusFromSettings(lastResult: UIResultWrapper<YoTextToImage>) {
        this.lastResult = lastResult
        stopGeneration()
    }

    /**
     * Clears the id, the flag and the cached result. forPostCreation is not touched here.
     */
    fun reset() {
        uuid = null
        success = null
        lastResult = null
    }

}

/**
 * A generation is running from runGeneration until stopGeneration.
 */
val IGStatus.hasRunningProcess: Boolean
    get() = uuid != null

val IGStatus.hasImage: Boolean
    get() = success == true
