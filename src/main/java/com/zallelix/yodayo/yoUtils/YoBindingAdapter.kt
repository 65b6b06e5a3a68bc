/*
 * Static data binding adapters that layouts call through custom attributes. They tint an ImageView
 * from a color, load a URL into an ImageView with or without center crop, fill a TagsView and
 * format text around a user name.
 */
package com.zallelix.yodayo.yoUtils

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.zallelix.yodayo.GlideApp
import com.zallelix.yodayo.ui.customViews.TagItem
import com.zallelix.yodayo.ui.customViews.TagsView
import com.zallelix.yodayo.yoUtils.ui.formatText
import kotlin.jvm.JvmStatic

object YoBindingAdapter {
    @BindingAdapter("tintFromRes")
    @JvmStatic
    fun setTintFromRes(view: ImageView, color: Int?) {
        // A null color leaves the current tint untouched.
        color?.let {
            view.setTint(view.context, it)
        }
    }

    @BindingAdapter("urlImage")
    @JvmStatic
    fun bindUrlImage(view: ImageView, imageUrl: String?) {
        // A null or empty URL clears the image, so a reused view does not keep the previous
        // picture.
        if (imageUrl.isNullOrEmpty()) {
            view.setImageBitmap(null)
        } else {
            GlideApp.with(view)
                .load(imageUrl)
                .centerCrop()
                .into(view)
        }
    }

    @BindingAdapter("urlImageRaw")
    @JvmStatic
    fun bindUrlImageRaw(view: ImageView, imageUrl: String?) {
        if (imageUrl.isNullOrEmpty()) {
            view.setImageBitmap(null)
        } else {
            GlideApp.with(view)
                .load(imageUrl)
                .into(view)
        }
    }

    @BindingAdapter("tags")
    @JvmStatic
    fun setTagsItems(view: TagsView, items: ArrayList<TagItem>?) {
        // A null list leaves the TagsView as it is.
        items?.let { view.addTags(it) }
    }

    @JvmStatic
    @BindingAdapter(
        "formattedText",
        "userName",
        "textColor",
        requireAll = true
    )
    /**
     * requireAll means this adapter runs only when all three attributes are set. textColor is a
     * color resource id resolved through the view's context, not a color value.
     */
    fun formatText(view: TextView, inputText: String, userName: String, textColor: Int) {
        val formattedText = inputText.formatText(userName, ContextCompat.getColor(view.context, textColor))
        view.setText(formattedText)
    }
}
