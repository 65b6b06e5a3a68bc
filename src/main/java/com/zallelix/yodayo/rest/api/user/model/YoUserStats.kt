/*
 * Holds per-user counts. Each is nullable, so an absent count stays null, not zero.
 */
package com.zallelix.yodayo.rest.api.user.model

data class YoUserStats(
    val likes: Int?,
    val collects: Int?,
    val notes: Int?,
    val followers: Int?,
    val following: Int?,
    val character_messages: Int?
)
