/*
 * Socket request to regenerate a chat message; SerializedName maps the Kotlin names to snake_case
 * JSON keys.
 */
package com.zallelix.yodayo.rest.socket.model

import com.google.gson.annotations.SerializedName

data class WsChatRegenerateMessageRequest(
    @SerializedName("regenerated_message_uuid") val regeneratedMessageUuid: String?,
    @SerializedName("request_response") val requestResponse: Boolean,
    @SerializedName("chat_uuid") val chatUuid: String?
)
