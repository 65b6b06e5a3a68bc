/*
 * Snapshot of the stored auth values; a field is null when its key was never saved.
 */
package com.zallelix.yodayo.services.preferences

data class SavedPreferencesValues(
    val accessToken: String?,
    val refreshToken: String?,
    val userUUID: String?,
    val sessionUUID: String?,
)
