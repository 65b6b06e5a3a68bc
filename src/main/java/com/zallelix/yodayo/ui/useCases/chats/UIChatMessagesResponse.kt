package com.zallelix.yodayo.ui.useCases.chats

import com.zallelix.yodayo.rest.api.user.model.YoPhoto
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.chat.UIChatMessage

/**
 * A page of chat messages with the photo of the user who made the chat.
 */
class UIChatMessagesResponse(
    val userProfilePhoto: YoPhoto?,
    val page: UIPaginatedPage<UIChatMessage>
)
