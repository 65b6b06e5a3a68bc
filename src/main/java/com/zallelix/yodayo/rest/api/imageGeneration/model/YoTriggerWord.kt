/*
 * A single trigger word listed by a model version.
 */
package com.zallelix.yodayo.rest.api.imageGeneration.model

data class YoTriggerWord(
    val name: String?
)
