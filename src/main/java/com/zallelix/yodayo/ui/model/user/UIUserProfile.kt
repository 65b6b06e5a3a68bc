package com.zallelix.yodayo.ui.model.user

import android.net.Uri
import com.zallelix.yodayo.rest.api.user.model.YoUserProfile
import com.zallelix.yodayo.rest.api.user.model.YoUserProfileSummary
import com.zallelix.yodayo.rest.api.user.model.YoUserStats
import com.zallelix.yodayo.storages.userManager.UIUserProfileSummaryData

/**
 * The profile header of the menus and the edit screen. A newly picked avatar or background is
 * kept (uri, bytes, MIME type) until the edit is saved, and shown instead of the current one.
 */
class UIUserProfile {

    val profile: YoUserProfile?
    val summary: YoUserProfileSummary?
    val stats: YoUserStats?

    var avatarUri: Uri? = null
    var avatarFile: ByteArray? = null
    var avatarMimeType: String? = null
    var backgroundUri: Uri? = null
    var backgroundFile: ByteArray? = null
    var backgroundMimeType: String? = null

    constructor(profile: YoUserProfile) {
        this.profile = profile
        this.summary = null
        this.stats = null
    }

    constructor(data: UIUserProfileSummaryData) {
        this.summary = data.profileSummaryData
        this.profile = data.profileSummaryData.profile
        this.stats = data.profileStats
    }

    val avatarPhotoUrl: String?
        get() = avatarUri?.toString() ?: profile?.profile_photo?.url

    val backgroundPhotoUrl: String?
        get() = backgroundUri?.toString() ?: profile?.background_photo?.url

    fun setupAvatar(uri: Uri, bytes: ByteArray?, mimeType: String?) {
        avatarUri = uri
        avatarFile = bytes
        avatarMimeType = mimeType
    }

    fun setupBackground(uri: Uri, bytes: ByteArray?, mimeType: String?) {
        backgroundUri = uri
        backgroundFile = bytes
        backgroundMimeType = mimeType
    }
}
