/*
 * Persists auth tokens, user and session ids, and a few boolean flags in a SharedPreferences
 * instance. Public methods write through the private setString and setBoolean, which apply each
 * change on its own editor. They read through stringBy and booleanBy, which return null for an
 * absent key so each caller picks its own default. logout clears most keys in one synchronous
 * commit. LATEST_CHECKED_APP_VERSION and NEED_TO_CHECK_APP_UPDATE are not in that list, so they
 * survive it.
 */
package com.zallelix.yodayo.services.preferences

import android.content.SharedPreferences
import com.zallelix.yodayo.rest.api.auth.model.SignInResponse
import timber.log.Timber

class SharedPreferencesManager(
    private val preferences: SharedPreferences
) {
    companion object {
        const val TAG = "AUTH_TEST_TOKENS"
    }

    /**
     * Each value is the literal key stored on disk; changing one leaves data saved under the old
     * string unreachable.
     */
    enum class Key(val value: String) {
        ACCESS_TOKEN("ACCESS_TOKEN"),
        REFRESH_TOKEN("REFRESH_TOKEN"),
        USER_UUID("USER_UUID"),
        SESSION_UUID("SESSION_UUID"),
        SHOW_NSFW_CONTENT("SHOW_NSFW_CONTENT"),
        BLUR_NSFW_CONTENT("BLUR_NSFW_CONTENT"),
        SHOW_NSFW_SPELLS("SHOW_NSFW_SPELLS"),
        HAPTIC_FEEDBACK("HAPTIC_FEEDBACK"),
        SHOW_TAVERN_CHARGE_BEANS_DIALOG("SHOW_TAVERN_CHARGE_BEANS_DIALOG"),
        LATEST_CHECKED_APP_VERSION("LATEST_CHECKED_APP_VERSION"),
        NEED_TO_CHECK_APP_UPDATE("NEED_TO_CHECK_APP_UPDATE")

    }

    fun saveAccessToken(accessToken: String) {
        setString(accessToken, Key.ACCESS_TOKEN)
        Timber.tag(TAG).d("SharedPreferencesManager: saveAccessToken")
    }

    fun saveRefreshToken(refreshToken: String) {
        setString(refreshToken, Key.REFRESH_TOKEN)
        Timber.tag(TAG).d("SharedPreferencesManager: saveRefreshToken")

    }

    fun saveUserUUID(userUUId: String) {
        setString(userUUId, Key.USER_UUID)
    }

    fun saveSessionUUID(sessionUUID: String) {
        setString(sessionUUID, Key.SESSION_UUID)
    }

    fun getSavedPreferences(): SavedPreferencesValues {
        val token = stringBy(Key.ACCESS_TOKEN)
        val refreshToken = stringBy(Key.REFRESH_TOKEN)
        val userUUID = stringBy(Key.USER_UUID)
        val session = stringBy(Key.SESSION_UUID)

        return SavedPreferencesValues(
            accessToken = token,
            refreshToken = refreshToken,
            userUUID = userUUID,
            sessionUUID = session
        )
    }

    fun saveAppSettings(settings: SharedAppUserSettings) {
        setBoolean(settings.hapticFeedback, Key.HAPTIC_FEEDBACK)
    }

    fun getAppsUserSettings(): SharedAppUserSettings {
        return SharedAppUserSettings(
            booleanBy(Key.HAPTIC_FEEDBACK) ?: false
        )
    }

    fun needToShowTavernDialog(): Boolean {
        // An absent key reads as true, so the dialog shows until tavernBeansDialogIsShown stores
        // false.
        return booleanBy(Key.SHOW_TAVERN_CHARGE_BEANS_DIALOG) ?: true
    }

    fun tavernBeansDialogIsShown() {
        setBoolean(false, Key.SHOW_TAVERN_CHARGE_BEANS_DIALOG)
    }

    fun needToCheckAppUpdate(): Boolean {
        // An absent key reads as true, so a fresh install checks for updates until
        // setNeedToCheckVersion(false) is called.
        return booleanBy(Key.NEED_TO_CHECK_APP_UPDATE) ?: true
    }

    fun setNeedToCheckVersion(needToCheck: Boolean) {
        setBoolean(needToCheck, Key.NEED_TO_CHECK_APP_UPDATE)
    }

    fun logout() {
        // All removals share one editor, so they land together; commit writes synchronously, so
        // reads right after logout already see the keys gone.
        with(preferences.edit()) {
            remove(Key.ACCESS_TOKEN.value)
            remove(Key.REFRESH_TOKEN.value)
            remove(Key.USER_UUID.value)
            remove(Key.SESSION_UUID.value)
            remove(Key.SHOW_NSFW_CONTENT.value)
            remove(Key.BLUR_NSFW_CONTENT.value)
            remove(Key.SHOW_NSFW_SPELLS.value)
            remove(Key.HAPTIC_FEEDBACK.value)
            remove(Key.SHOW_TAVERN_CHARGE_BEANS_DIALOG.value)
            commit()
        }
    }

    private fun setString(value: String?, key: Key) {
        with(preferences.edit()) {
            putString(key.value, value)
            // apply writes to disk in the background but updates the in-memory values at once, so
            // an immediate stringBy or booleanBy sees the new value.
            apply()
        }
    }


    private fun stringBy(key: Key): String? {
        if (!preferences.contains(key.value)) {
            return null
        }

        return preferences.getString(key.value, null)
    }

    private fun setBoolean(value: Boolean, key: Key) {
        with(preferences.edit()) {
            putBoolean(key.value, value)
            apply()
        }
    }

    private fun booleanBy(key: Key): Boolean? {
        // getBoolean cannot signal absence, so contains is what lets callers tell a stored false
        // from a missing key.
        if (!preferences.contains(key.value)) {
            return null
        }

        return preferences.getBoolean(key.value, false)
    }

    /**
     * Only non-null fields are written, so a null field keeps the value stored earlier; the access
     * token is not touched here. The returned snapshot is read after the writes.
     */
    fun saveAuthData(authData: SignInResponse): SavedPreferencesValues {
        authData.refresh_token?.let { saveRefreshToken(it) }
        authData.user_uuid?.let { saveUserUUID(it) }
        return getSavedPreferences()
    }
}
