/*
 * Declares the callbacks ChatsAdapter rows raise for avatar taps, regeneration, editing and the
 * long-press menu, passing message and adapter position.
 */
package com.zallelix.yodayo.ui.screens.tavern.chat

import android.widget.TextView
import com.zallelix.yodayo.ui.model.chat.UIChatMessage

interface IChatMessageListener {
    fun onCharacterAvatarClick()

    fun generateMessageAgain(message: UIChatMessage, position: Int)
    fun editMessage(message: UIChatMessage, position: Int)
    fun showMessageMenu(anchorView: TextView, message: UIChatMessage, position: Int)
}
