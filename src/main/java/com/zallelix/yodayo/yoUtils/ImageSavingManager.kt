/*
 * Downloads an image from a URL and writes it as a JPEG into the shared image collection under
 * Pictures/ plus the app name. saveImageToGallery runs the whole job on the IO dispatcher. It
 * calls findAlbumId to look up an existing row for that album, inserts a MediaStore row and writes
 * the compressed bitmap through that row's output stream. It then asks the media scanner to index
 * the file when a path is known. Exceptions are caught, printed and reported as false.
 */
package com.zallelix.yodayo.yoUtils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Build
import android.provider.MediaStore
import com.zallelix.yodayo.R
import java.io.OutputStream
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageSavingManager(
    val context: Context
) {
    private val REQUIRED_PERMISSIONS = mutableListOf(
        android.Manifest.permission.CAMERA
    ).apply {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }.toTypedArray()

    suspend fun saveImageToGallery(imageUrl: String?): Boolean = withContext(Dispatchers.IO) {
        if (imageUrl.isNullOrEmpty()) return@withContext false

        var outputStream: OutputStream? = null
        var bitmap: Bitmap? = null
        try {
            // use closes the stream once decoding finishes; data that does not decode as a bitmap
            // gives null, and the method returns false.
            bitmap = URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) } ?: return@withContext false
            // The name is built from the current local time to the second, in the yyyyMMdd_HHmmss
            // pattern.
            val fileName = "Image_${
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            }.jpg"
            val albumName = context.getString(R.string.app_name)
            val contentResolver = context.contentResolver
            val albumId = findAlbumId(context, albumName)

            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds, hence the
                // division on one and not the other.
                put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/$albumName")
                // Receives whatever findAlbumId returned, which is the empty string when no
                // matching row exists yet.
                put(MediaStore.Images.ImageColumns.BUCKET_ID, albumId)
            }

            val uri = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            ) ?: return@withContext false
            uri?.let {
                outputStream = contentResolver.openOutputStream(it) ?: return@withContext false
                // Quality 100 is the highest JPEG setting, and compress writes straight into the
                // media store stream.
                outputStream?.let { stream ->
                    bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                }
            }

            val scanPath = contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
                ?.use { c -> if (c.moveToFirst()) c.getString(0) else null }
            // The scanner takes a file path, which the media store may not give.
            if (scanPath != null) MediaScannerConnection.scanFile(
                context,
                arrayOf(scanPath),
                arrayOf("image/jpeg"),
                null
            )
            return@withContext true
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext false
        } finally {
            // Runs on every exit, including the early returns inside try, so the stream is closed
            // and the decoded bitmap's memory is released.
            outputStream?.close()
            bitmap?.recycle()
        }
    }

    /**
     * Looks up images whose bucket display name equals albumName and returns the _ID column of the
     * first row found, read as a string. use closes the cursor, and a null cursor or an empty
     * result falls through to the return below.
     */
    private fun findAlbumId(context: Context, albumName: String): String {
        val contentResolver = context.contentResolver
        val collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

        val projection = arrayOf(MediaStore.Images.Media._ID)
        val selection =
            "${MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME} = ?"
        val selectionArgs = arrayOf(albumName)

        contentResolver.query(
            collection,
            projection,
            selection,
            selectionArgs,
            null
        ).use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex =
                    cursor.getColumnIndex(MediaStore.Images.Media._ID)
                return cursor.getString(columnIndex)
            }
        }

        // No album yet; the folder is created by RELATIVE_PATH when the first image is inserted
        return ""
    }
}
