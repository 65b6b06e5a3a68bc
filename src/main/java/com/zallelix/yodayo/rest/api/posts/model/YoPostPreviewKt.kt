/*
 * Derives display values from a YoPostPreview through read-only extension properties, each
 * recomputed on every access. The image lookups check the first photo and then the first video's
 * thumbnail, skipping empty URLs. settings and hasSettings share one search over the photos, and
 * getSortedMedia builds a new merged list of photos and videos ordered by their order value.
 */
@file:JvmName("YoPostPreviewKt")

package com.zallelix.yodayo.rest.api.posts.model

import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTextToImage
import com.zallelix.yodayo.rest.api.user.model.YoPhoto

val YoPostPreview.trimmedTitle: String?
    get() {
        return title?.trim()
    }

val YoPostPreview.previewImageUrl: String?
    get() {
        // For example, if the first photo has an empty URL and the first video has a thumbnail,
        // the thumbnail URL is returned; later photos are never checked.
        if (photo_media != null && photo_media.size >= 1) {
            val first = photo_media.first()
            if (!first.url.isNullOrEmpty()) {
                return first.url
            }
        }
        if (video_media != null && video_media.size >= 1) {
            val first = video_media.first()
            if (first.thumbnail_photo?.url?.isNotEmpty() == true) {
                return first.thumbnail_photo?.url
            }
        }
        return null
    }

/**
 * Follows the same rules as previewImageUrl but returns the whole photo object instead of its URL.
 */
val YoPostPreview.firstPhoto: YoPhoto?
    get() {
        if (photo_media != null && photo_media.size >= 1) {
            val first = photo_media.first()
            if (!first.url.isNullOrEmpty()) {
                return first
            }
        }
        if (video_media != null && video_media.size >= 1) {
            val first = video_media.first()
            if (first.thumbnail_photo?.url?.isNotEmpty() == true) {
                return first.thumbnail_photo
            }
        }
        return null
    }

val YoPostPreview.authorImageUrl: String?
    get() {
        // Turns an empty URL into null, so callers only need to test for null.
        return if (profile?.profile_photo?.url.isNullOrEmpty()) null else profile?.profile_photo?.url
    }

val YoPostPreview.authorUUID: String?
    get() {
        return if (user_uuid.isNullOrEmpty()) null else user_uuid
    }

// Generation settings of the first photo that carries any.
val YoPostPreview.settings: YoTextToImage?
    get() {
        return photo_media?.firstOrNull { it.text_to_image != null }?.text_to_image
    }

val YoPostPreview.hasSettings: Boolean
    get() {
        return settings != null
    }

val YoPostPreview.getSortedMedia: ArrayList<IYoMedia>
    get() {
        val media = arrayListOf<IYoMedia>()
        photo_media?.let { media.addAll(it) }
        video_media?.let { media.addAll(it) }
        // sortBy is stable, so items with equal order keep photos ahead of videos.
        if (media.size > 1) media.sortBy { it.order }
        return media
    }

val YoPostPreview.hasVideo: Boolean
    get() {
        return video_media != null && video_media.isNotEmpty()
    }

val YoPostPreview.mediaCount: Int
    get() {
        val photo = photo_media?.size ?: 0
        val video = video_media?.size ?: 0
        return photo + video
    }
