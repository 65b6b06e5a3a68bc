/*
 * One page of chat messages plus the photo in created_user_photo; both may be null.
 */
package com.zallelix.yodayo.rest.api.chat.model

import com.zallelix.yodayo.rest.api.user.model.YoPhoto

data class YoChatMessagesResponse(
    val messages: List<YoChatMessage>?,
    val created_user_photo: YoPhoto?
)
