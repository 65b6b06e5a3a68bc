/*
 * Turns a YoPostPreview into the fields the feed card and the details screen bind to. Missing text
 * falls back to an empty string. The visibility flags are computed once, at construction. The
 * like, comment and collect actions start from the raw counts and flags, so later changes go
 * through those UIMediaAction objects. uiMenu builds new UIMenu rows on every read.
 */
package com.zallelix.yodayo.ui.model.posts

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.zallelix.yodayo.rest.api.posts.model.YoPostPreview
import com.zallelix.yodayo.rest.api.posts.model.authorImageUrl
import com.zallelix.yodayo.rest.api.posts.model.firstPhoto
import com.zallelix.yodayo.rest.api.posts.model.hasSettings
import com.zallelix.yodayo.rest.api.posts.model.previewImageUrl
import com.zallelix.yodayo.rest.api.posts.model.trimmedTitle
import com.zallelix.yodayo.ui.customViews.TagItem
import com.zallelix.yodayo.ui.model.menu.UIMenu
import com.zallelix.yodayo.ui.model.menu.UIMenuType
import com.zallelix.yodayo.yoUtils.asHashTag
import kotlin.random.Random

/**
 * A post as the feed card and the details screen show it.
 */
class UIPostPreview(val raw: YoPostPreview) {

    val uuid: String? = raw.uuid
    /**
     * A random id for each instance, so the same post wrapped twice gets two different ids.
     */
    val displayId = Random.nextLong()

    val title = ObservableField(raw.trimmedTitle ?: "")
    val description = ObservableField(raw.description ?: "")
    val username = ObservableField(raw.profile?.name ?: "")

    val imagePreviewUrl: String? = raw.previewImageUrl
    val authorImageUrl: String? = raw.authorImageUrl

    /** Card shape "W:H" from the first photo, for ConstraintLayout's dimensionRatio. */
    val ratio: String? = raw.firstPhoto?.let { photo ->
        val width = photo.width
        val height = photo.height
        // For example, 1024 by 1536 gives "1024:1536"; a missing or non-positive side gives null.
        if (width != null && height != null && width > 0 && height > 0) "$width:$height" else null
    }

    /**
     * Each tag is shown through asHashTag and keeps the raw hashtag as its identifier. A post
     * without hashtags gives an empty list.
     */
    val hashTags: ArrayList<TagItem> =
        ArrayList(raw.hashtags?.map { TagItem(title = it.asHashTag(), identifier = it) } ?: listOf())

    val likeAction = UIMediaAction(UIMediaActionType.LIKE, raw.likes, raw.liked)
    val commentAction = UIMediaAction(UIMediaActionType.COMMENT, raw.comments)
    val collectAction = UIMediaAction(UIMediaActionType.COLLECT, raw.collect, raw.collected)

    /**
     * Photos and videos are counted together, so one photo plus one video shows the label.
     */
    val multiImagesLabelVisibility = ObservableInt(
        if ((raw.photo_media?.size ?: 0) + (raw.video_media?.size ?: 0) > 1) View.VISIBLE else View.GONE
    )
    val videoLabelVisibility = ObservableInt(if (raw.video_media.isNullOrEmpty()) View.GONE else View.VISIBLE)
    val titleVisibility = ObservableInt(if (title.get().isNullOrEmpty()) View.GONE else View.VISIBLE)
    val cardTitleVisibility = ObservableInt(if (title.get().isNullOrEmpty()) View.GONE else View.VISIBLE)
    /** The info icon marks posts that carry their generation settings. */
    val infoIconVisibility = ObservableInt(if (raw.hasSettings) View.VISIBLE else View.GONE)

    /** The details menu: share, save, use settings when present, then delete (own) or report. */
    val uiMenu: ArrayList<UIMenu>
        get() = arrayListOf(UIMenu(UIMenuType.POST_SHARE), UIMenu(UIMenuType.POST_SAVE)).apply {
            if (raw.hasSettings) add(UIMenu(UIMenuType.POST_USE_SETTINGS))
            // Exactly one of delete or report ends the menu, chosen by injectedIsMyPost.
            add(UIMenu(if (raw.injectedIsMyPost) UIMenuType.POST_DELETE else UIMenuType.POST_REPORT))
        }

    /** Whether the user has saved the post to a collection. */
    fun isSavedPost(): Boolean = raw.collected == true

}
