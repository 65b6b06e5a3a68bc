/*
 * Body of a message edit, holding the new text, which is never null.
 */
package com.zallelix.yodayo.rest.api.chat.model

data class YoEditChatMessageRequest(
    val message: String
)
