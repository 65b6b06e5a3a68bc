/*
 * A named group of trigger words within a model version.
 */
package com.zallelix.yodayo.rest.api.imageGeneration.model

data class YoTriggerWordGroup(
    val name: String?,
    val trigger_words: List<YoTriggerWord>?
)
