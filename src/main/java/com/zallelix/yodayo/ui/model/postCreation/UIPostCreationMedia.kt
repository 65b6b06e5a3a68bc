/*
 * Keeps the ordered media slots of a post being created, with filled slots followed by one empty
 * slot while the count is below maxCount. addMedia fills the trailing slot. With maxCount 2:
 * [empty], add gives [A, empty], add gives [A, B], removeAt(0) gives [B, empty].
 */
package com.zallelix.yodayo.ui.model.postCreation

import android.net.Uri
import com.zallelix.yodayo.AppConstants
import com.zallelix.yodayo.rest.api.posts.model.YoPostPreview
import com.zallelix.yodayo.rest.api.posts.model.getSortedMedia
import com.zallelix.yodayo.ui.screens.postCreation.PostCreationFromImageGen

class UIPostCreationMedia {

    val items = arrayListOf<UIImportedMedia>()
    var locked = false

    val maxCount: Int

    constructor(maxCount: Int = AppConstants.MAX_MEDIA_COUNT_IN_POST) {
        this.maxCount = maxCount
        calculateAvailableMedia()
    }

    constructor(generatedImage: PostCreationFromImageGen, maxCount: Int = AppConstants.MAX_MEDIA_COUNT_IN_POST) {
        this.maxCount = maxCount
        items.add(UIImportedMedia(generatedImage.imageUrl))
        calculateAvailableMedia()
    }

    /**
     * Media without a URL is skipped; a post with maxCount or more items gets no empty slot.
     */
    constructor(post: YoPostPreview, maxCount: Int = AppConstants.MAX_MEDIA_COUNT_IN_POST) {
        this.maxCount = maxCount
        post
            .getSortedMedia
            .forEach { media ->
                media.mediaUrl?.let { url -> items.add(UIImportedMedia(url)) }
            }
        calculateAvailableMedia()
    }

    // Appends an empty slot while there is still room for more media
    private fun calculateAvailableMedia() {
        if (items.size < maxCount) items.add(UIImportedMedia())
    }

    fun addMedia(uri: Uri, byteArray: ByteArray?, mimeType: String?) {
        // Fills only an empty last slot, so once the list is full the call does nothing.
        val item = items.last()
        if (!item.hasMedia) {
            item.setupMedia(uri, byteArray, mimeType)
            calculateAvailableMedia()
        }
    }

    /**
     * Positions at or past the end are ignored. An empty slot is appended afterwards if none is left.
     */
    fun removeAt(position: Int) {
        if (position >= items.size) return
        items.removeAt(position)
        if (items.isEmpty() || items.last().hasMedia) calculateAvailableMedia()
    }

    /**
     * Replaces the list as given and does not call calculateAvailableMedia, so no empty slot is
     * appended.
     */
    fun updateItems(media: ArrayList<UIImportedMedia>) {
        items.clear()
        items.addAll(media)
    }
}
