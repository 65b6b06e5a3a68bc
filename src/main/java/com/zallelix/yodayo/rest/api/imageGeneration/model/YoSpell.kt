/*
 * Holds a spell entry; getTriggerWordsCount counts its trigger words and gives zero when the list
 * is null.
 */
package com.zallelix.yodayo.rest.api.imageGeneration.model

data class YoSpell(
    val name: String?,
    val display_name: String?,
    val category: String?,
    val image_url: String?,
    val trigger_words: List<String>?,
    val is_negative: Boolean?
)

fun YoSpell.getTriggerWordsCount(): Int = trigger_words?.size ?: 0
