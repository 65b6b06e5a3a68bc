/*
 * Mutable holder for the haptic feedback setting, persisted through
 * SharedPreferencesManager.saveAppSettings.
 */
package com.zallelix.yodayo.services.preferences

data class SharedAppUserSettings(
    var hapticFeedback: Boolean
)
