package com.zallelix.yodayo.ui.customViews

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Fills the view like centerCrop but keeps the top of the image: the image is scaled to cover the
 * view and only its bottom (or both sides, for a wide image) is cut.
 */
class ImageViewTopCrop @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        applyTopCrop()
        return changed
    }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        applyTopCrop()
    }

    private fun applyTopCrop() {
        val drawable = drawable ?: return
        val viewWidth = (width - paddingLeft - paddingRight).toFloat()
        val viewHeight = (height - paddingTop - paddingBottom).toFloat()
        val imageWidth = drawable.intrinsicWidth.toFloat()
        val imageHeight = drawable.intrinsicHeight.toFloat()
        if (viewWidth <= 0 || viewHeight <= 0 || imageWidth <= 0 || imageHeight <= 0) return
        val scale = maxOf(viewWidth / imageWidth, viewHeight / imageHeight)
        imageMatrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate((viewWidth - imageWidth * scale) / 2f, 0f)
        }
    }
}
