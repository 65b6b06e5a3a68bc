package com.zallelix.yodayo.rest.api.imageGeneration.model

import com.zallelix.yodayo.R

/**
 * All generation states with their descriptions
 *
 * @property description string resource describing the generation state
 * @property shortDescription string resource describing the generation state, but shorter
 */
enum class YoGenerationState(val description: Int, val shortDescription: Int) {
    STARTED(R.string.Started, R.string.Started),
    received(R.string.Request_received, R.string.Request_received),
    queued(R.string.Request_queued, R.string.Request_queued),
    succeeded(R.string.Success, R.string.Success),
    /**
     * failed and unknown share both string resources, so the UI shows them the same way.
     */
    failed(R.string.image_generation_error, R.string.Failed),
    unknown(R.string.image_generation_error, R.string.Failed),
    canceled(R.string.Canceled, R.string.Canceled),
}
