/*
 * Holds one version of a model: its preview photos, base model, negative prompt and trigger words,
 * given both loose and in named groups. Every field may be null.
 */
package com.zallelix.yodayo.rest.api.imageGeneration.model

import com.zallelix.yodayo.rest.api.user.model.YoPhoto

data class YoModelVersion(
    val uuid: String?,
    val name: String?,
    val display_name: String?,
    val description: String?,
    val negative_prompt: String?,
    val is_negative: Boolean?,
    val photos: List<YoPhoto>?,
    val base_model: YoBaseModel?,
    val trigger_words: List<YoTriggerWord>?,
    val trigger_word_groups: List<YoTriggerWordGroup>?
)
