/*
 * Click and long-click callbacks for a chat preview in the list.
 */
package com.zallelix.yodayo.ui.screens.tavern.characters.adapters

import com.zallelix.yodayo.ui.model.chat.UIChatPreview

interface IChatsPreviewListener {
    fun onChatClick(chat: UIChatPreview)
    fun onChatLongClick(chat: UIChatPreview)
}
