/*
 * Holds the signed-in user's session in memory. The uuid and refresh token come from saved
 * preferences, the profile summary and stats come from update calls, and an app-settings handle is
 * injected. needToRequestData reports whether either profile piece is missing, which is the case
 * at startup and again after logout. The menu and header builders derive UI models from the
 * summary. The three NSFW queries return fixed values and do not read the stored preferences.
 */
package com.zallelix.yodayo.storages.userManager

import com.zallelix.yodayo.AppConstants
import com.zallelix.yodayo.rest.api.user.model.YoUserPreferences
import com.zallelix.yodayo.rest.api.user.model.YoUserProfileSummary
import com.zallelix.yodayo.rest.api.user.model.YoUserStats
import com.zallelix.yodayo.services.preferences.SavedPreferencesValues
import com.zallelix.yodayo.services.preferences.SharedAppUserSettings
import com.zallelix.yodayo.ui.model.UIDivider
import com.zallelix.yodayo.ui.model.user.UILogout
import com.zallelix.yodayo.ui.model.user.UIUserProfile

object UserLocalManager {

    var _refreshToken: String? = null

    var uuid: String? = null

    private var _userSettings: SharedAppUserSettings? = null
    val userSettings: SharedAppUserSettings?
        get() = _userSettings

    // Data
    var profileStats: YoUserStats? = null
    var profileSummary: YoUserProfileSummary? = null

    fun setAppUsersSettings(settings: SharedAppUserSettings) {
        _userSettings = settings
    }

    fun setUserDataFromPreferences(userData: SavedPreferencesValues) {
        uuid = userData.userUUID
        _refreshToken = userData.refreshToken
    }

    fun updateUserProfile(profileSummary: YoUserProfileSummary) {
        this.profileSummary = profileSummary
    }

    fun updateUserStats(stats: YoUserStats) {
        this.profileStats = stats
    }

    /**
     * Leaves the refresh token, the app settings and the server preferences in place.
     */
    fun logout() {
        this.uuid = null
        this.profileStats = null
        this.profileSummary = null
    }

    /**
     * True until both updateUserStats and updateUserProfile have run since the last logout.
     */
    fun needToRequestData(): Boolean {
        if (profileStats == null) {
            return true
        }
        if (profileSummary == null) {
            return true
        }
        return false
    }

    /**
     * With a profile the list is [UIUserProfile, UIDivider, UILogout]. Without one it holds only
     * the UILogout entry.
     */
    fun getUserProfileMenu() : ArrayList<Any> {
        val items: ArrayList<Any> = arrayListOf()
        profileSummary?.profile?.let {
            items.add(UIUserProfile(it))
            items.add(UIDivider())
        }
        items.add(UILogout(AppConstants.appInfo))

        return items
    }

    fun getUserHeader(): UIUserProfile? {
        return profileSummary?.profile?.let {
            UIUserProfile(it)
        }
    }

    fun updateRefreshToken(refreshToken: String) {
        this._refreshToken = refreshToken
    }

    fun getUserName(): String {
        // The elvis covers the whole chain, so a missing summary, profile or name all yield
        // "friend".
        return profileSummary?.profile?.name ?: "friend"
    }

    private var serverUserPreferences: YoUserPreferences? = null
    fun updateUserProfileSettings(value: YoUserPreferences) {
        // The first call keeps the given object itself. Later calls only copy show_nsfw into that
        // object, turning null into false and ignoring all other fields.
        val currentPref = serverUserPreferences ?: run {
            serverUserPreferences = value
            return
        }
        currentPref.show_nsfw = value.show_nsfw ?: false
    }

    fun includeNSFW(): Boolean {
        return false
    }

    fun needToBlurNSFWImage(): Boolean {
        return true
    }

    fun includeNSFWSpells(): Boolean {
        return false
    }

}
