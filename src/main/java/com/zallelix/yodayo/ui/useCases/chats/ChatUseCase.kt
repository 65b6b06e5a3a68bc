package com.zallelix.yodayo.ui.useCases.chats

import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.chat.YoChatRepository
import com.zallelix.yodayo.rest.api.chat.model.YoChatCreationRequest
import com.zallelix.yodayo.rest.api.chat.model.YoChatPreview
import com.zallelix.yodayo.storages.TemporaryStorage
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIResultWrapper
import java.util.UUID

/**
 * One chat: read it, delete it, or restart it (a new chat with the same characters replaces the
 * old one). Deletions and restarts are noted in TemporaryStorage so the chat lists follow.
 */
class ChatUseCase(private val repository: YoChatRepository) {

    suspend fun getChatByUUID(chatUUID: String?): UIResultWrapper<YoChatPreview> {
        if (chatUUID == null) return UIResultWrapper.Error(UIError(R.string.error_summary, "no chat uuid"))
        return repository.getChatByUUID(chatUUID)
    }

    suspend fun deleteChat(chatUUID: String?): UIResultWrapper<*> {
        if (chatUUID == null) return UIResultWrapper.Error(UIError(R.string.error_summary, "no chat uuid"))
        val result = repository.deleteChat(chatUUID)
        if (result is UIResultWrapper.Success) TemporaryStorage.addDeletedChat(chatUUID)
        return result
    }

    /**
     * Returns the new chat's uuid (chosen here, as the API expects).
     */
    suspend fun restartChat(chatUUID: String?, characterUUIDs: List<String?>): UIResultWrapper<String> {
        if (chatUUID != null) {
            val deleted = repository.deleteChat(chatUUID)
            if (deleted is UIResultWrapper.Error) return deleted
        }
        val newChatUUID = UUID.randomUUID().toString()
        return when (val created = repository.createChat(newChatUUID, YoChatCreationRequest(characterUUIDs.filterNotNull()))) {
            is UIResultWrapper.Success -> {
                if (chatUUID != null) TemporaryStorage.addRestartedChat(chatUUID, newChatUUID)
                TemporaryStorage.chatCreated(newChatUUID)
                UIResultWrapper.Success(newChatUUID)
            }
            is UIResultWrapper.Error -> {
                if (chatUUID != null) TemporaryStorage.addDeletedChat(chatUUID)
                created
            }
        }
    }
}
