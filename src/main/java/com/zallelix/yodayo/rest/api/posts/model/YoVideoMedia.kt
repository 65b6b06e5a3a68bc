/*
 * Adapts a video entry from a post to the shared IYoMedia view. Its URL and size come from the
 * thumbnail photo, not from the stream URLs, and its order falls back to 0 when none is given.
 */
package com.zallelix.yodayo.rest.api.posts.model

import com.zallelix.yodayo.rest.api.user.model.YoPhoto

data class YoVideoMedia(
    val dash_url: String?,
    val duration_seconds: Int?,
    val hls_url: String?,
    val sort_order: Int?,
    val thumbnail_photo: YoPhoto?,
    val uuid: String?,
    val video_state: String?,
) : IYoMedia {
    /**
     * Gives the thumbnail's URL, so image-based media lists can show a still for a video; null
     * when there is no thumbnail.
     */
    override val mediaUrl: String?
        get() = thumbnail_photo?.url

    /**
     * A missing sort_order sorts as 0, so such videos sort together with items whose order is 0.
     */
    override val order: Int
        get() = sort_order ?: 0

    /**
     * Both dimensions come from the thumbnail, so they are null whenever thumbnail_photo is null.
     */
    override val mediaHeight: Int?
        get() = thumbnail_photo?.height

    override val mediaWidth: Int?
        get() = thumbnail_photo?.width

}
