/*
 * Credit balance body, where every field is nullable, so callers must supply defaults.
 */
package com.zallelix.yodayo.rest.api.credits.model

data class YoCreditsData(
    val remaining_credits: Int?,
    val free_credits: Int?,
    val has_unlimited_image_gen: Boolean?,
    val has_unlimited_chatting: Boolean?
)
