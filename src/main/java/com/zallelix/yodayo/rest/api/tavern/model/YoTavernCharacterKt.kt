/*
 * Extension helpers that read display values off a YoTavernCharacter: photo URLs picked by
 * photo_type, the author name, the message count and the category tags. Missing fields fall back
 * to null, an empty string, zero or an empty list.
 */
@file:JvmName("YoTavernCharacterKt")

package com.zallelix.yodayo.rest.api.tavern.model

import com.zallelix.yodayo.ui.customViews.TagItem
import com.zallelix.yodayo.yoUtils.formatAsStatsString

/**
 * The first photo of the type wins; no photos or no match gives null.
 */
private fun YoTavernCharacter.photoUrl(type: String): String? =
    photos?.firstOrNull { it.photo_type == type }?.url

fun YoTavernCharacter.getThumbnailUrl(): String? = photoUrl("thumbnail")

fun YoTavernCharacter.getBackgroundUrl(): String? = photoUrl("background")

fun YoTavernCharacter.getPhotoUrl(): String? = photoUrl("character")

fun YoTavernCharacter.getAuthorName(): String = user_profile?.name ?: ""

fun YoTavernCharacter.getFormattedMessagesCount(): String = (message_count ?: 0).formatAsStatsString()

fun YoTavernCharacter.getHasMessages(): Boolean = (message_count ?: 0) > 0

fun YoTavernCharacter.getTags(): ArrayList<TagItem> =
    ArrayList(categories.orEmpty().mapNotNull { category -> category.name?.let { TagItem(it, it) } })
