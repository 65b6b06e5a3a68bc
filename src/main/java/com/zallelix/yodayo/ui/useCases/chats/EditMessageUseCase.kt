/*
 * Sends an edit for one chat message to the repository on the IO dispatcher and returns the
 * repository's result unchanged.
 */
package com.zallelix.yodayo.ui.useCases.chats

import com.zallelix.yodayo.rest.api.chat.YoChatRepository
import com.zallelix.yodayo.rest.api.chat.model.YoEditChatMessageRequest
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.chat.UIChatMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditMessageUseCase(
    val chatRepository: YoChatRepository,
) {
    /**
     * Only the message's uuid is read here; the request is passed through as the caller built it.
     */
    suspend fun edit(message: UIChatMessage, request: YoEditChatMessageRequest): UIResultWrapper<Boolean> {
        return withContext(Dispatchers.IO) {
            chatRepository.editMessage(message.uuid, request)
        }
    }
}
