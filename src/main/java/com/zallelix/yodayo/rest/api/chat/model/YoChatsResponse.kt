/*
 * List answer of getChats; chats may be null as well as empty.
 */
package com.zallelix.yodayo.rest.api.chat.model

data class YoChatsResponse(
    val chats: List<YoChatPreview>?
)
