/*
 * Gathers stateless helpers for sharing links, image handling, screen measurement, timestamps and
 * the soft keyboard; none of them share state or call one another. Most run synchronously on the
 * caller's thread, but the gallery save suspends and moves its network and storage work onto the
 * IO dispatcher.
 */
package com.zallelix.yodayo.yoUtils

import android.content.ContentValues
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.URL
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object YoUtils {

    fun buildCharacterShareUrl(uuid: String): String {
        return "https://share.example/tavern/characters/$uuid"
    }

    /**
     * Decodes first so percent-encoded queries still match; for example "...?width=640&height=480"
     * yields 640 to 480, while a missing, non-numeric or Int-overflowing value for either yields
     * null.
     */
    fun extractImageSizeFromGoogleUrl(url: String?): Pair<Int, Int>? {
        if (url.isNullOrEmpty()) return null
        val decodedUrl = URLDecoder.decode(url, "UTF-8")
        val widthRegex = Regex("""width=(\d+)""")
        val heightRegex = Regex("""height=(\d+)""")
        val width = widthRegex.find(decodedUrl)?.groupValues?.get(1)?.toIntOrNull()
        val height = heightRegex.find(decodedUrl)?.groupValues?.get(1)?.toIntOrNull()
        return if (width != null && height != null) width to height else null
    }

    @Throws(IOException::class)
    fun readFileFromUri(context: Context, uri: Uri?): ByteArray {
        // Reads synchronously on the calling thread; a null uri or a null stream from the resolver
        // ends in NullPointerException.
        val inputStream = context.contentResolver.openInputStream(uri!!)
        val outputStream = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var bytesRead: Int
        // Copies in 1024-byte chunks until read returns -1, and use closes the stream even if a
        // read throws.
        inputStream!!.use { stream ->
            while (stream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
        }
        return outputStream.toByteArray()
    }

    fun getScreenHeight(context: Context): Int {
        // getIdentifier returns 0 when the resource is absent, so the status bar then counts as 0
        // px.
        val resourceId: Int =
            context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        val statusBarHeight: Int =
            if (resourceId > 0) context.getResources().getDimensionPixelSize(resourceId) else 0;
        // Takes the system display metrics rather than the context's, so a 2400 px screen with a
        // 63 px status bar gives 2337.
        val displayMetrics = Resources.getSystem().displayMetrics;

        return displayMetrics.heightPixels - statusBarHeight
    }

    fun getCurrentUtcDateTimeString(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        // Forcing UTC is what makes the literal 'Z' suffix in the pattern correct.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.format(Date())
    }

    fun showKeyboard(context: Context?, view: View?) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    // Downloads the image and stores it in the device's picture collection; returns whether it succeeded.
    suspend fun saveImageToGallery(context: Context?, imageUrl: String?): Boolean {
        // Network download and the media store insert both happen on the IO dispatcher, so callers
        // may suspend from the main thread.
        return withContext(Dispatchers.IO) {
            try {
                // decodeStream returns null for data it cannot decode, which is reported as
                // failure.
                val bitmap = URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) }
                    ?: return@withContext false
                val values = ContentValues().apply {
                    // The current time in milliseconds names the file, so each save gets a new
                    // display name.
                    put(MediaStore.Images.Media.DISPLAY_NAME, "${System.currentTimeMillis()}.jpg")
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                }
                val resolver = context?.contentResolver ?: return@withContext false
                val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: return@withContext false
                // The result is what compress reports, or false when no output stream could be
                // opened.
                resolver.openOutputStream(imageUri)?.use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                } ?: false
            } catch (e: Exception) {
                // Any exception, including a null or malformed imageUrl, becomes false instead of
                // propagating.
                false
            }
        }
    }
}
