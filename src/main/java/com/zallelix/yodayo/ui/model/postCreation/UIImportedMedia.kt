package com.zallelix.yodayo.ui.model.postCreation

import android.net.Uri
import android.view.View
import androidx.compose.ui.geometry.Size
import androidx.databinding.ObservableInt

/**
 * A media slot: empty, a remote image (link), or a picked local image (uri, with its bytes, MIME
 * type, pixel size and file size as known). serverUUID is set once the server has the file.
 */
class UIImportedMedia() {

    var uri: Uri? = null
    var byteArray: ByteArray? = null
    var mimeType: String? = null
    var size: Size? = null
    var fileSize: Long? = null
    var link: String? = null
    var serverUUID: String? = null

    val removeIconVisibility = ObservableInt(View.GONE)

    val hasMedia: Boolean
        get() = uri != null || !link.isNullOrEmpty()

    constructor(url: String) : this() {
        link = url
        removeIconVisibility.set(View.VISIBLE)
    }

    constructor(uri: Uri, byteArray: ByteArray?, mimeType: String?, size: Size?, link: String?) : this() {
        setupMedia(uri, byteArray, mimeType)
        this.size = size
        this.link = link
    }

    constructor(uri: Uri, resolution: Size?, fileSize: Long?) : this() {
        this.uri = uri
        this.size = resolution
        this.fileSize = fileSize
        removeIconVisibility.set(View.VISIBLE)
    }

    fun setupMedia(uri: Uri, byteArray: ByteArray?, mimeType: String?) {
        this.uri = uri
        this.byteArray = byteArray
        this.mimeType = mimeType
        removeIconVisibility.set(View.VISIBLE)
    }
}

/**
 * Where the image can be loaded from: the remote link, else the local uri as a string.
 */
fun UIImportedMedia.getSourceUrl(): String? = if (!link.isNullOrEmpty()) link else uri?.toString()
