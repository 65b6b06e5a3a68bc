/*
 * Holds a post's media in the order getSortedMedia returns. The first-image size helpers return
 * null when the post has no media.
 */
package com.zallelix.yodayo.ui.model.posts

import com.zallelix.yodayo.rest.api.posts.model.IYoMedia
import com.zallelix.yodayo.rest.api.posts.model.YoPostPreview
import com.zallelix.yodayo.rest.api.posts.model.getSortedMedia

/**
 * A post's photos and videos in display order.
 */
class UIPostMedia(raw: YoPostPreview) {
    val media: ArrayList<IYoMedia> = raw.getSortedMedia

    fun firstImageWidth(): Int? = media.firstOrNull()?.mediaWidth

    fun firstImageHeight(): Int? = media.firstOrNull()?.mediaHeight
}
