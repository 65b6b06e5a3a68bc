/*
 * Flattens a chat preview from the API into read-only display fields, each copied once at
 * construction.
 */
package com.zallelix.yodayo.ui.model.chat

import com.zallelix.yodayo.rest.api.chat.model.YoChatPreview
import com.zallelix.yodayo.rest.api.chat.model.characterUUID
import com.zallelix.yodayo.rest.api.chat.model.name
import com.zallelix.yodayo.rest.api.chat.model.thumbnailUrl
import com.zallelix.yodayo.yoUtils.calculateTimeDifference

import kotlin.random.Random

class UIChatPreview(raw: YoChatPreview) {
    val uuid: String? = raw.uuid
    val displayId = Random.nextLong()
    val thumbnailUrl: String? = raw.thumbnailUrl
    val name: String? = raw.name
    val characterUUID: String? = raw.characterUUID
    /**
     * Null when created_at is null; otherwise the result of calculateTimeDifference, computed once
     * here, so it does not refresh as time passes.
     */
    val date: String? = raw.created_at?.calculateTimeDifference()
}
