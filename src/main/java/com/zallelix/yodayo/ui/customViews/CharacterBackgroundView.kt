package com.zallelix.yodayo.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.zallelix.yodayo.GlideApp

/**
 * A character's scene: a background image filling the view, with the character image (usually a
 * transparent PNG) drawn over it, standing on the bottom edge. A null url clears that layer.
 */
class CharacterBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val backgroundImage = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val foregroundImage = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_END }

    init {
        addView(backgroundImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(foregroundImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setContent(backgroundUrl: String?, foregroundUrl: String?) {
        setViewBackground(backgroundUrl)
        setViewForeground(foregroundUrl)
    }

    fun setContentForChat(backgroundUrl: String?, foregroundUrl: String?) = setContent(backgroundUrl, foregroundUrl)

    fun setViewBackground(url: String?) = load(backgroundImage, url)

    fun setViewForeground(url: String?) = load(foregroundImage, url)

    private fun load(view: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            GlideApp.with(view).clear(view)
            view.setImageDrawable(null)
        } else {
            GlideApp.with(view).load(url).into(view)
        }
    }
}
