/*
 * Names the stages an image generation can be reported in.
 */
package com.zallelix.yodayo.storages.imageGenerationManager.model

enum class IGStatusType {
    FIRST_START, IN_PROGRESS, FINISHED
}
