/*
 * Builds and saves the item list behind the profile-editing screen. getSavedUserData reads the
 * cached summary and stats from UserLocalManager, fetching the profile first if no summary is
 * cached, and turns them into a mixed list of profile header, section titles, input fields and a
 * logout item. edit takes that same list back, writes each field's text into the profile object
 * held by the UIUserProfile item, uploads any new avatar or background bytes, and then sends the
 * profile to the user repository. updateUserPersona is a separate path that sends a persona update
 * on the IO dispatcher.
 */
package com.zallelix.yodayo.ui.useCases.user

import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.files.YoFileRepository
import com.zallelix.yodayo.rest.api.files.model.YoFileUploadResponse
import com.zallelix.yodayo.rest.api.user.YoUserRepository
import com.zallelix.yodayo.rest.api.user.model.YoPhoto
import com.zallelix.yodayo.rest.api.user.model.YoUserPersonaUpdate
import com.zallelix.yodayo.rest.api.user.model.YoUserProfilePersonaUpdateRequestBody
import com.zallelix.yodayo.storages.userManager.UIUserProfileSummaryData
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.model.InputFieldType
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.UITitleSubtitle
import com.zallelix.yodayo.ui.model.postCreation.UIPostCreationInputField
import com.zallelix.yodayo.ui.model.user.UILogout
import com.zallelix.yodayo.ui.model.user.UIUserProfile
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditUserProfileUseCase {

    val fileRepository = YoFileRepository()
    val userRepository = YoUserRepository()
    val userManager = UserLocalManager

    /**
     * Returns an empty list when the fetch fails or the data is still missing afterwards. edit
     * looks fields up by their type, not their position, so the order of items here only affects
     * the display.
     */
    suspend fun getSavedUserData(): ArrayList<Any> {
        val items = ArrayList<Any>()

        if (userManager.profileSummary == null) {
            val requestUseCase = RequestUserProfileUseCase()
            // Runs only when no summary is cached. An error ends the method with an empty list,
            // while a success falls through and the manager's fields are read again below.
            val result = requestUseCase.getUserProfile(userManager.uuid, update = true)
            if (result is UIResultWrapper.Error) return items
        }

        val userSummary = userManager.profileSummary
        val userStats = userManager.profileStats
        // Without both the summary and the stats no fields are shown
        val userProfileSummary = if (userSummary != null && userStats != null)
            UIUserProfileSummaryData(userSummary, userStats)
        else return items

        // A missing profile or a null field becomes an empty string, so each input field starts
        // with text rather than null.
        val username = userProfileSummary.profileSummaryData.profile?.name ?: ""
        val userbio = userProfileSummary.profileSummaryData.profile?.bio ?: ""
        val instagram = userProfileSummary.profileSummaryData.profile?.instagram ?: ""
        val discord = userProfileSummary.profileSummaryData.profile?.discord ?: ""
        val twitter = userProfileSummary.profileSummaryData.profile?.twitter ?: ""
        val twitch = userProfileSummary.profileSummaryData.profile?.twitch ?: ""
        val pixiv = userProfileSummary.profileSummaryData.profile?.pixiv ?: ""
        items.add(UIUserProfile(userProfileSummary))
        items.add(UITitleSubtitle(R.string.General_info, null))
        items.add(UIPostCreationInputField(type = InputFieldType.USER_NAME, inputValue = username))
        items.add(UIPostCreationInputField(type = InputFieldType.USER_BIO, inputValue = userbio))
        items.add(UITitleSubtitle(R.string.Social, null))
        items.add(UIPostCreationInputField(InputFieldType.SOCIAL_TWITTER, inputValue = twitter))
        items.add(UIPostCreationInputField(InputFieldType.SOCIAL_TWITCH, inputValue = twitch))
        items.add(UIPostCreationInputField(InputFieldType.SOCIAL_INSTAGRAM, inputValue = instagram))
        items.add(UIPostCreationInputField(InputFieldType.SOCIAL_DISCORD, inputValue = discord))
        items.add(UIPostCreationInputField(InputFieldType.SOCIAL_PIXIV, inputValue = pixiv))
        items.add(UILogout())
        return items
    }


    /**
     * Only the first field of each InputFieldType is used. A field that is missing from the list
     * writes an empty string, which clears that value on the profile. The edits are made in place
     * on the summary held by the UIUserProfile item.
     */
    suspend fun edit(items: ArrayList<Any>): UIResultWrapper<Boolean> {
        val profileItem = items.filterIsInstance<UIUserProfile>().firstOrNull()
        val usernameItem = items.filterIsInstance<UIPostCreationInputField>().firstOrNull { it.type == InputFieldType.USER_NAME }
        val userbioItem = items.filterIsInstance<UIPostCreationInputField>().firstOrNull { it.type == InputFieldType.USER_BIO }
        val instagramItem = items.filterIsInstance<UIPostCreationInputField>().firstOrNull { it.type == InputFieldType.SOCIAL_INSTAGRAM }
        val discordItem = items.filterIsInstance<UIPostCreationInputField>().firstOrNull { it.type == InputFieldType.SOCIAL_DISCORD }
        val twitterItem = items.filterIsInstance<UIPostCreationInputField>().firstOrNull { it.type == InputFieldType.SOCIAL_TWITTER }
        val twitchItem = items.filterIsInstance<UIPostCreationInputField>().firstOrNull { it.type == InputFieldType.SOCIAL_TWITCH }
        val pixivItem = items.filterIsInstance<UIPostCreationInputField>().firstOrNull { it.type == InputFieldType.SOCIAL_PIXIV }

        // If the list has no UIUserProfile item, summary is null and every assignment below is
        // skipped. The repository is still called, with a null uuid and a null body.
        val summary = profileItem?.summary
        summary?.profile?.name = usernameItem?.inputValue ?: ""
        summary?.profile?.bio = userbioItem?.inputValue ?: ""
        summary?.profile?.instagram = instagramItem?.inputValue ?: ""
        summary?.profile?.discord = discordItem?.inputValue ?: ""
        summary?.profile?.twitter = twitterItem?.inputValue ?: ""
        summary?.profile?.twitch = twitchItem?.inputValue ?: ""
        summary?.profile?.pixiv = pixivItem?.inputValue ?: ""

        // The avatar is uploaded before the background. An error from either upload returns at
        // once, so a failed avatar skips both the background upload and the profile save. The
        // edited text has already been written into summary by then.
        val profilePhotoFile = profileItem?.avatarFile
        if (profileItem != null && profilePhotoFile != null) {
            val profilePhotoMimeType = profileItem.avatarMimeType
            val uploadPhotoResult = uploadPhoto(profilePhotoFile, "profile", profilePhotoMimeType)
            when (uploadPhotoResult) {
                is UIResultWrapper.Success -> summary?.profile?.profile_photo =
                    YoPhoto(uploadPhotoResult.value.uuid, uploadPhotoResult.value.url, 1, null, null, null, null)
                is UIResultWrapper.Error -> return uploadPhotoResult
            }
        }

        val backgroundPhotoFile = profileItem?.backgroundFile
        if (profileItem != null && backgroundPhotoFile != null) {
            val backgroundPhotoMimeType = profileItem.backgroundMimeType
            val uploadPhotoResult =
                uploadPhoto(backgroundPhotoFile, "background", backgroundPhotoMimeType)
            when (uploadPhotoResult) {
                is UIResultWrapper.Success -> summary?.profile?.background_photo =
                    YoPhoto(uploadPhotoResult.value.uuid, uploadPhotoResult.value.url, 1, null, null, null, null)
                is UIResultWrapper.Error -> return uploadPhotoResult
            }
        }

        // The summary is sent only after both uploads have succeeded or been skipped.
        val editUserResult =
            userRepository.editUserProfileByUUID(summary?.user?.uuid, summary)

        // On success the repository's value is discarded and the caller gets true. On error the
        // repository's Error is returned unchanged.
        return when (editUserResult) {
            is UIResultWrapper.Success -> UIResultWrapper.Success(true)
            is UIResultWrapper.Error -> editUserResult
        }
    }

    /**
     * The request runs on Dispatchers.IO. On success it returns the same personaUpdate object the
     * caller passed in, not data read back from the server.
     */
    suspend fun updateUserPersona(uuid :String, personaUpdate: YoUserPersonaUpdate): UIResultWrapper<YoUserPersonaUpdate> {
        return withContext(Dispatchers.IO){
            val editUserResult = userRepository.editUserProfilePersonaByUUID(uuid, YoUserProfilePersonaUpdateRequestBody(personaUpdate))
            when (editUserResult) {
                is UIResultWrapper.Success -> UIResultWrapper.Success(personaUpdate)
                is UIResultWrapper.Error -> editUserResult
            }
        }
    }

    /**
     * type is the literal "profile" or "background" that edit passes in. A Success is rewrapped
     * around the same response value, and an Error is rebuilt from its error, so callers get a
     * result of the declared type.
     */
    private suspend fun uploadPhoto(
        file: ByteArray,
        type: String,
        mimeType: String?,
    ): UIResultWrapper<YoFileUploadResponse> {
        // A fresh random id is made on every call, so a retried upload is sent under a new id.
        val uuid = UUID.randomUUID().toString()
        return when (val uploadPhotoResult =
            fileRepository.uploadPhotoV2(
                uuid,
                file,
                type, null, mimeType
            )) {
            is UIResultWrapper.Success -> UIResultWrapper.Success(uploadPhotoResult.value)
            is UIResultWrapper.Error -> UIResultWrapper.Error(uploadPhotoResult.error)
        }
    }
}
