/*
 * Derives display values from a chat preview, mostly from its first character, and flags where its
 * config departs from its presets.
 */
@file:JvmName("YoChatPreviewKt")

package com.zallelix.yodayo.rest.api.chat.model

import com.zallelix.yodayo.rest.api.tavern.model.getThumbnailUrl

val YoChatPreview.usedCustomSettingsForPreset: Boolean
    get() = config?.let { config ->
        config.system_prompt != config.llmsys_preset?.system_prompt
    } ?: false

val YoChatPreview.usedCustomSettingsForParams: Boolean
    get() = config?.let { config ->
        config.usedCustomParams
    } ?: false

val YoChatPreview.thumbnailUrl: String?
    get() {
        // The URL is trimmed, so a blank URL becomes null.
        val url = characters?.firstOrNull()?.getThumbnailUrl()?.trim()
        return if (url.isNullOrEmpty()) {
            null
        } else {
            url
        }
    }

val YoChatPreview.name: String?
    get() = characters?.firstOrNull()?.name

val YoChatPreview.characterUUID: String?
    get() = characters?.firstOrNull()?.uuid
