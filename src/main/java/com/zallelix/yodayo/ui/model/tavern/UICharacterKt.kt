/*
 * Extension helpers that read a UICharacter's raw data with defaults for a missing raw, and work
 * out its publish category and ownership.
 */
package com.zallelix.yodayo.ui.model.tavern

import com.zallelix.yodayo.rest.api.tavern.model.getHasMessages
import com.zallelix.yodayo.rest.api.tavern.model.getTags
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.customViews.TagItem
import com.zallelix.yodayo.ui.screens.tavern.userChaarcters.UserCharactersPublishStatus

fun UICharacter.getCharGreeting() = raw?.char_greeting

fun UICharacter.getHasMessages() = raw?.getHasMessages() ?: false

fun UICharacter.getTags(): ArrayList<TagItem> = raw?.getTags() ?: arrayListOf()

/**
 * Draft state is checked first. A published character whose visibility is neither private nor
 * public, or a null raw, falls through to DRAFT.
 */
fun UICharacter.getUserCharacterCategory(): UserCharactersPublishStatus {
    return when {
        raw?.character_state == "draft" -> UserCharactersPublishStatus.DRAFT
        raw?.visibility == "private" && raw.character_state == "published" -> UserCharactersPublishStatus.PRIVATE
        raw?.visibility == "public" && raw.character_state == "published" -> UserCharactersPublishStatus.PUBLIC
        else -> UserCharactersPublishStatus.DRAFT
    }
}

/**
 * Compares the stored user uuid with the creator uuid; when raw is null this is true only if the
 * stored uuid is also null.
 */
fun UICharacter.isMy() = UserLocalManager.uuid == raw?.created_user_uuid
val UICharacter.liked
    get() = raw?.liked == true
