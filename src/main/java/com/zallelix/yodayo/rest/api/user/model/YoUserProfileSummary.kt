/*
 * Pairs a user record with a profile and block and follow flags. The extension getters read nested
 * fields through null-safe chains.
 */
package com.zallelix.yodayo.rest.api.user.model

data class YoUserProfileSummary(
    val user: YoUserUUID?,
    val profile: YoUserProfile?,
    var blocked: Boolean?,
    val following: Boolean?
)

val YoUserProfileSummary.uuid: String?
    get() = user?.uuid

val YoUserProfileSummary.link: String?
    get() = profile?.link

val YoUserProfileSummary.name: String?
    get() = profile?.name

/**
 * Null when the profile or its photo is null.
 */
val YoUserProfileSummary.avatarURL: String?
    get() = profile?.profile_photo?.url
