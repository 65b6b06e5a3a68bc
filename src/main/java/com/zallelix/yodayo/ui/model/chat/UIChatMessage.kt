/*
 * Turns chat messages from the REST API or the socket, a character's greeting, or a locally built
 * user message into one bindable view model. Each constructor picks the bubble side, background
 * and icon from the sender, and bot text is scanned for the age and NSFW refusal phrases. Action
 * buttons start hidden until enableActions shows them, while enableEditing and enableRegeneration
 * only change whether shown buttons are enabled.
 */
package com.zallelix.yodayo.ui.model.chat

import android.view.View

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.zallelix.yodayo.AppConstants
import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.chat.model.YoChatMessage
import com.zallelix.yodayo.rest.api.chat.model.characterAvatar
import com.zallelix.yodayo.rest.api.chat.model.fromBot
import com.zallelix.yodayo.rest.socket.model.WsChatMessage
import com.zallelix.yodayo.rest.socket.model.fromBot
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.model.tavern.UICharacter
import com.zallelix.yodayo.ui.model.tavern.getCharGreeting

import kotlin.random.Random

class UIChatMessage {

    var uuid: String? = null
    /**
     * Random per instance, so it is set even when uuid is null, and two objects built from the
     * same uuid get different values.
     */
    val displayId = Random.nextLong()

    /**
     * Only meaningful while specialTriggerMessage is true; it stays at AGE for messages that never
     * matched.
     */
    var triggerMessageType = UIChatWarningMessageType.AGE

    var specialTriggerMessage = false

    /**
     * A val, so every constructor must assign it exactly once.
     */
    val botMessage: Boolean

    var canMakeAnyActions = false

    var placeholder: Boolean = false

    val background = ObservableInt(R.drawable.bg_message_left)

    val leftIconVisibility = ObservableInt(View.GONE)
    val rightIconVisibility = ObservableInt(View.GONE)

    var avatarURL: String? = null

    val tempMessage = ObservableField<String>("")
    val userName = ObservableField<String>("")
    val secondaryTextColor = ObservableInt(R.color.text_details)

    val regenerateVisibility = ObservableInt(View.GONE)
    val regenerationBtnEnable = ObservableBoolean(true)
    val editBtnEnable = ObservableBoolean(true)
    val editVisibility = ObservableInt(View.GONE)

    var nsfwWarning: Boolean = false

    constructor(raw: YoChatMessage, avatarURL: String?) {
        uuid = raw.uuid
        userName.set(UserLocalManager.getUserName())
        tempMessage.set(raw.message)

        // A message tied to a character takes that character's avatar; the avatarURL argument is
        // used only otherwise.
        val hasCharacter = raw.character != null

        if (hasCharacter) {
            this.avatarURL = raw.characterAvatar
        } else {
            this.avatarURL = avatarURL
        }

        botMessage = raw.fromBot

        if (botMessage) {
            // The unused side is INVISIBLE rather than GONE, so it still takes up space in the
            // layout.
            leftIconVisibility.set(View.VISIBLE)
            rightIconVisibility.set(View.INVISIBLE)
            background.set(R.drawable.bg_message_left)
            raw.message?.let { checkForTriggerMessage(it) }
        } else {
            rightIconVisibility.set(View.VISIBLE)
            leftIconVisibility.set(View.INVISIBLE)
            background.set(R.drawable.bg_message_right)
        }
    }

    /**
     * No avatar is set here; avatarURL stays null until injectAvatar is called.
     */
    constructor(raw: WsChatMessage) {
        uuid = raw.uuid
        tempMessage.set(raw.message)
        userName.set(UserLocalManager.getUserName())

        botMessage = raw.fromBot

        if (botMessage) {
            leftIconVisibility.set(View.VISIBLE)
            rightIconVisibility.set(View.INVISIBLE)
            background.set(R.drawable.bg_message_left)
            raw.message?.let { checkForTriggerMessage(it) }
        } else {
            rightIconVisibility.set(View.VISIBLE)
            leftIconVisibility.set(View.INVISIBLE)
            background.set(R.drawable.bg_message_right)
        }
    }

    /**
     * Builds the character's greeting as a bot placeholder with no uuid. No trigger check runs,
     * and enableActions ignores it.
     */
    constructor(character: UICharacter) {
        userName.set(UserLocalManager.getUserName())
        uuid = null
        tempMessage.set(character.getCharGreeting())
        this.avatarURL = character.thumbnailUrl
        this.botMessage = true
        this.placeholder = true
        leftIconVisibility.set(View.VISIBLE)
        rightIconVisibility.set(View.INVISIBLE)
        background.set(R.drawable.bg_message_left)
    }

    constructor(uuid: String, message: String, avatarURL: String?) {
        userName.set(UserLocalManager.getUserName())
        this.uuid = uuid
        this.botMessage = false
        this.avatarURL = avatarURL
        rightIconVisibility.set(View.VISIBLE)
        leftIconVisibility.set(View.INVISIBLE)
        background.set(R.drawable.bg_message_right)
        tempMessage.set(message)
    }

    // Marks canned bot refusals so they are shown as warnings
    fun checkForTriggerMessage(message: String) {
        // The age phrase is tested first, so a message containing both phrases is marked AGE.
        when {
            message.contains(AppConstants.TAVERN_BOT_AGE_SPECIAL_MESSAGE) -> {
                triggerMessageType = UIChatWarningMessageType.AGE
                specialTriggerMessage = true
                canMakeAnyActions = true
            }
            message.contains(AppConstants.TAVERN_BOT_NSFW_SPECIAL_MESSAGE) -> {
                triggerMessageType = UIChatWarningMessageType.NSFW
                specialTriggerMessage = true
                canMakeAnyActions = true
            }
            else -> {
                // Only the flag is cleared; triggerMessageType and canMakeAnyActions keep their
                // earlier values.
                specialTriggerMessage = false
            }
        }
    }


    /**
     * Hides the buttons but leaves editBtnEnable and regenerationBtnEnable as they were.
     */
    fun disableActions() {
        canMakeAnyActions = false
        regenerateVisibility.set(View.GONE)
        editVisibility.set(View.GONE)
    }

    fun enableActions() {
        if (placeholder) {
            return
        }
        canMakeAnyActions = true
        editVisibility.set(View.VISIBLE)
        // Edit is shown for both senders, regenerate only for bot messages.
        if (botMessage) regenerateVisibility.set(View.VISIBLE)
    }

    fun enableEditing(enabled: Boolean) {
        // Edits on a refusal message stay at whatever editBtnEnable already holds, which is
        // initially true.
        if (specialTriggerMessage) {
            return
        }
        editBtnEnable.set(enabled)
    }

    fun enableRegeneration(enabled: Boolean) {
        regenerationBtnEnable.set(enabled)
    }

    fun setMessage(newMessage: String) {
        tempMessage.set(newMessage)
    }

    fun injectAvatar(avatarURL: String?) {
        this.avatarURL = avatarURL
    }

}
