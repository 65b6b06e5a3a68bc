/*
 * Binding model for a tavern character card. One constructor fills it from a YoTavernCharacter.
 * The other builds it from a name and author alone, with no raw data and fixed counts. Like state
 * lives both in raw and in likeAction, and liked keeps the two in step. Extension helpers
 * elsewhere read raw, so they return defaults when raw is null.
 */
package com.zallelix.yodayo.ui.model.tavern

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.zallelix.yodayo.rest.api.tavern.model.YoTavernCharacter
import com.zallelix.yodayo.rest.api.tavern.model.getAuthorName
import com.zallelix.yodayo.rest.api.tavern.model.getFormattedMessagesCount
import com.zallelix.yodayo.rest.api.tavern.model.getThumbnailUrl
import com.zallelix.yodayo.ui.model.posts.UIMediaAction
import com.zallelix.yodayo.ui.model.posts.UIMediaActionType
import com.zallelix.yodayo.ui.screens.tavern.userChaarcters.UserCharactersPublishStatus

import kotlin.random.Random

class UICharacter {

    val name = ObservableField<String>()
    val nsfwVisibility = ObservableInt(View.GONE)

    val author: String
    val raw: YoTavernCharacter?
    val thumbnailUrl: String?
    val uuid: String?
    val displayId = Random.nextLong()

    val messagesCount = ObservableField<String>()

    var publishStatus: UserCharactersPublishStatus

    val likeAction: UIMediaAction

    constructor(raw: YoTavernCharacter) {
        name.set(raw.name)
        this.author = raw.getAuthorName()
        this.raw = raw
        thumbnailUrl = raw.getThumbnailUrl()
        messagesCount.set(raw.getFormattedMessagesCount())
        uuid = raw.uuid
        // getUserCharacterCategory reads this.raw, so raw must be assigned above this line.
        publishStatus = this.getUserCharacterCategory()
        likeAction = UIMediaAction(
            actionType = UIMediaActionType.LIKE,
            initialValue = raw.likes,
            interacted = raw.liked
        )
        nsfwVisibility.set(
            if (raw.nsfw == true) View.VISIBLE else View.GONE
        )
    }

    /**
     * With raw null, uuid and thumbnailUrl are null, and like changes only reach likeAction.
     */
    constructor(name: String, author: String) {
        this.name.set(name)
        this.author = author
        thumbnailUrl = null
        messagesCount.set("1M")
        raw = null
        uuid = null
        publishStatus = UserCharactersPublishStatus.DRAFT
        likeAction = UIMediaAction(
            actionType = UIMediaActionType.LIKE,
            initialValue = 1000,
            interacted = true
        )
    }

    /**
     * The raw count and flag are updated first, then likeAction is told. Unliking when likes is
     * null stores -1.
     */
    fun liked(value: Boolean) {
        raw?.liked = value
        if (value) {
            raw?.likes = (raw?.likes ?: 0) + 1
        } else if (!value) {
            raw?.likes = (raw?.likes ?: 0) - 1
        }
        likeAction.interact(value)
    }

    /**
     * Only the name is copied; every other field keeps its current value.
     */
    fun update(updatedCharacter: UICharacter) {
        name.set(updatedCharacter.name.get())
    }
}
