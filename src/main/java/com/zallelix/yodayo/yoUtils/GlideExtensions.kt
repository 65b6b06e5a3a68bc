/*
 * Downloads two images with Glide and merges them into one drawable. The foreground load starts
 * only after the background bitmap is ready. combineImages then scales both images to the
 * requested size and paints the foreground over the background. scaleCenterCrop does the scaling
 * for each layer, so both share the same frame and crop.
 */
package com.zallelix.yodayo.yoUtils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zallelix.yodayo.GlideApp

fun Context.loadCombinedImage(
    backgroundUrl: String,
    foregroundUrl: String,
    width: Int,
    height: Int,
    callback: (Drawable) -> Unit
) {
    GlideApp.with(this)
        .asBitmap()
        .load(backgroundUrl)
        .into(object : CustomTarget<Bitmap>() {
            // The callback runs only from the inner onResourceReady, so it is called only when
            // both loads deliver a bitmap.
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                GlideApp.with(this@loadCombinedImage)
                    .asBitmap()
                    .load(foregroundUrl)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(foreground: Bitmap, transition: Transition<in Bitmap>?) {
                            val combined = combineImages(this@loadCombinedImage, resource, foreground, width, height)
                            callback(combined.toDrawable(resources))
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
}

/**
 * Both layers are cropped to width by height and drawn at the origin, so transparent pixels in the
 * foreground let the background show through. createBitmap needs width and height to be positive.
 */
fun combineImages(context: Context, background: Bitmap, foreground: Bitmap, width: Int, height: Int): Bitmap {
    val scaledBackground = scaleCenterCrop(background, width, height)
    val scaledForeground = scaleCenterCrop(foreground, width, height)

    val result = createBitmap(width, height)
    val canvas = Canvas(result)

    canvas.drawBitmap(scaledBackground, 0f, 0f, null)
    canvas.drawBitmap(scaledForeground, 0f, 0f, null)

    return result
}

fun scaleCenterCrop(source: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
    val sourceWidth = source.width
    val sourceHeight = source.height

    // Taking the larger ratio makes the image cover the whole target, and the overflow on one axis
    // is cut off. Example: a 200x100 source into 100x100 gives scale max(0.5, 1.0) = 1.0 and a
    // 200x100 rect. Then left = (100 - 200) / 2 = -50 and top = 0, so the rect runs from -50 to
    // 150 and 50 pixels fall off each side.
    val scale = maxOf(newWidth / sourceWidth.toFloat(), newHeight / sourceHeight.toFloat())

    val scaledWidth = scale * sourceWidth
    val scaledHeight = scale * sourceHeight

    val left = (newWidth - scaledWidth) / 2
    val top = (newHeight - scaledHeight) / 2
    val targetRect = RectF(left, top, left + scaledWidth, top + scaledHeight)

    val result = createBitmap(newWidth, newHeight, source.config)
    val canvas = Canvas(result)
    canvas.drawBitmap(source, null, targetRect, null)

    return result
}
