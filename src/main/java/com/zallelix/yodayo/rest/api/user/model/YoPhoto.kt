/*
 * Holds a photo record from the user API and exposes it through IYoMedia, so media code can read
 * its url, order and size.
 */
package com.zallelix.yodayo.rest.api.user.model

import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTextToImage
import com.zallelix.yodayo.rest.api.posts.model.IYoMedia

data class YoPhoto(
    val uuid: String?,
    val url: String?,
    val sort_order: Int?,
    val width: Int?,
    val height: Int?,
    val photo_type: String?,
    val text_to_image: YoTextToImage?
) : IYoMedia {
    /**
     * A whitespace-only url becomes null, for example "  " gives null, so callers see a single
     * no-image case.
     */
    override val mediaUrl: String? get() {
        if (url != null && url.trim().isEmpty())
            return null
        return url
    }

    override val order: Int get() {
        // A missing sort_order sorts as 0.
        return sort_order ?: 0
    }

    override val mediaHeight: Int? get() {
        return height
    }

    override val mediaWidth: Int? get() {
        return width
    }
}
