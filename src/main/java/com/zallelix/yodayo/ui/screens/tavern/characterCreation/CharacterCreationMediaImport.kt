/*
 * Turns a picked media Uri into a UIImportedMedia and passes it, along with the fragment's
 * mediaTypeFor, to processSelectedMedia; a null Uri only logs and returns.
 */
package com.zallelix.yodayo.ui.screens.tavern.characterCreation

import android.net.Uri

import com.zallelix.yodayo.ui.model.postCreation.UIImportedMedia
import com.zallelix.yodayo.yoUtils.getImageSize
import com.zallelix.yodayo.yoUtils.mimeType
import com.zallelix.yodayo.yoUtils.readBytesFromUriAsync

import timber.log.Timber

/**
 * Reads the picked media's bytes, MIME type and image size, then hands it to the fragment.
 */
internal suspend fun CharacterCreationFragment.importPickedMedia(uri: Uri?) {
    if (uri == null) {
        Timber.d("No media selected")
        return
    }

    // requireContext throws if the fragment is not attached, so this must run while the fragment
    // is still attached.
    val context = requireContext()
    val bytes = uri.readBytesFromUriAsync(context)
    val mimeType = uri.mimeType(context)
    val imageSize = uri.getImageSize(context)

    val urisMedia = UIImportedMedia(
        uri,
        bytes,
        mimeType,
        imageSize,
        null,
    )

    processSelectedMedia(urisMedia, mediaTypeFor)
}
