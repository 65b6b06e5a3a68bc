/*
 * Turns the mixed list of post-creation screen items into post API requests. Each method picks out
 * the title and description fields, the NSFW checkbox and the hashtags by their type, then calls
 * the repositories on the IO dispatcher. createPost uploads the media items one at a time,
 * collects the returned photo references in order, and creates the post only after every upload
 * has succeeded. Both methods turn any success into Success(true) and pass repository errors back
 * unchanged.
 */
package com.zallelix.yodayo.ui.useCases.posts.creation

import com.zallelix.yodayo.rest.api.files.YoFileRepository
import com.zallelix.yodayo.rest.api.posts.YoPostRepository
import com.zallelix.yodayo.rest.api.posts.model.YoPostCreation
import com.zallelix.yodayo.rest.api.posts.model.YoPostEditing
import com.zallelix.yodayo.rest.api.posts.model.YoVideoMedia
import com.zallelix.yodayo.rest.api.user.model.YoPhoto
import com.zallelix.yodayo.ui.model.CheckboxType
import com.zallelix.yodayo.ui.model.InputFieldType
import com.zallelix.yodayo.ui.model.UICheckbox
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.postCreation.UIHashTagsInfo
import com.zallelix.yodayo.ui.model.postCreation.UIPostCreationInputField
import com.zallelix.yodayo.ui.model.postCreation.UIPostCreationMedia
import com.zallelix.yodayo.ui.screens.postCreation.PostCreationFromImageGen
import com.zallelix.yodayo.ui.screens.postCreation.PostCreationType
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostCreationUseCase {

    val fileRepository = YoFileRepository()
    val postsRepository = YoPostRepository()

    suspend fun editPost(
        uuid: String,
        items: ArrayList<Any>
    ): UIResultWrapper<Boolean> = withContext(Dispatchers.IO) {

        // Each lookup takes the first matching item in the list; when no item matches, the value
        // is null, and that null is passed straight into YoPostEditing.
        val title = items.firstOrNull { it is UIPostCreationInputField && it.type == InputFieldType.POST_TITLE } as? UIPostCreationInputField
        val description = items.firstOrNull { it is UIPostCreationInputField && it.type == InputFieldType.POST_DESCRIPTION } as? UIPostCreationInputField
        val isNsfw = items.firstOrNull { it is UICheckbox && it.type == CheckboxType.NSFW } as? UICheckbox
        val hashTags = items.firstOrNull { it is UIHashTagsInfo } as? UIHashTagsInfo

        val editionOperation = YoPostEditing(
            title?.inputValue,
            description?.inputValue,
            isNsfw?.checked?.get(),
            hashTags?.getIdentifiers(),
        )

        // The repository's success payload is dropped; an error result is returned as the result
        // of the whole call.
        when (val result = postsRepository.editPost(uuid, editionOperation)) {
            is UIResultWrapper.Success -> UIResultWrapper.Success(true)
            is UIResultWrapper.Error -> return@withContext result
        }
    }

    suspend fun createPost(
        type: PostCreationType,
        items: ArrayList<Any>,
        textToImage: PostCreationFromImageGen?,
    ): UIResultWrapper<Boolean> = withContext(Dispatchers.IO) {
        // Only the first media item in the list is used, and its entries are uploaded in list
        // order.
        val postMedia = items.firstOrNull { it is UIPostCreationMedia } as? UIPostCreationMedia
        val title = items.firstOrNull { it is UIPostCreationInputField && it.type == InputFieldType.POST_TITLE } as? UIPostCreationInputField
        val description = items.firstOrNull { it is UIPostCreationInputField && it.type == InputFieldType.POST_DESCRIPTION } as? UIPostCreationInputField
        val isNsfw = items.firstOrNull { it is UICheckbox && it.type == CheckboxType.NSFW } as? UICheckbox
        val includeSettings = items.firstOrNull { it is UICheckbox && it.type == CheckboxType.INCLUDE_IMAGE_SETTINGS } as? UICheckbox
        val hashTags = items.firstOrNull { it is UIHashTagsInfo } as? UIHashTagsInfo
        // The generation settings are only linked to the uploads when the user opted to include them
        val textToImageUUID = if (includeSettings?.checked?.get() == true) textToImage?.uuid else null
        val photos = ArrayList<YoPhoto>()
        // The sort index counts only entries that were actually uploaded, so it starts at 1 with
        // no gaps; entries [media, empty, media] get sort values 1 and 2.
        var sort = 0
        postMedia?.items?.forEach {
            if (it.hasMedia) {
                // Each upload gets its own new random UUID, which is passed to the upload call
                // along with the media.
                val mediaUuid = UUID.randomUUID().toString()
                // Raw bytes take priority over a link; a missing link is passed on as an empty
                // string.
                val result = if (it.byteArray != null) {
                    fileRepository.uploadPhotoV2(mediaUuid, it.byteArray!!, "post", textToImageUUID, it.mimeType)
                } else {
                    fileRepository.downloadAndThenUploadPhoto(mediaUuid, it.link ?: "", "post", textToImageUUID)
                }
                when (result) {
                    is UIResultWrapper.Success -> {
                        sort += 1
                        photos.add(YoPhoto(result.value.uuid, result.value.url, sort, null, null, null, null))
                    }

                    is UIResultWrapper.Error -> {
                        // The first failed upload ends the call with its error, so later entries
                        // are not uploaded and no post is created.
                        return@withContext result
                    }
                }
            }
        }

        // When no NSFW checkbox is present, the post is marked NSFW (true), whereas editPost sends
        // null in that case.
        val creationOperation = YoPostCreation(
            title?.inputValue,
            description?.inputValue,
            isNsfw?.checked?.get() ?: true,
            photos,
            arrayListOf<YoVideoMedia>(),
            hashTags?.getIdentifiers()
        )

        // The post gets a new random UUID of its own, separate from the media UUIDs.
        val result = postsRepository.createPost(UUID.randomUUID().toString(), creationOperation)

        when (result) {
            is UIResultWrapper.Success -> {
                UIResultWrapper.Success(true)
            }

            is UIResultWrapper.Error -> {
                result
            }
        }
    }
}
