/*
 * Turns each YoChatApi call into a suspend function returning a UIResultWrapper. Reads of the chat
 * list, a single chat and its messages go through uiApiCall and hand back the body. Creating,
 * deleting and editing, along with the model, persona and config updates, go through uiApiAction
 * and report only Success(true) or the Error. Every method awaits the api's Deferred inside the
 * block it passes, along with the shared dispatcher.
 */
package com.zallelix.yodayo.rest.api.chat

import com.zallelix.yodayo.rest.api.ApiFactory
import com.zallelix.yodayo.rest.api.chat.model.YoChatConfigRequest
import com.zallelix.yodayo.rest.api.chat.model.YoChatCreationRequest
import com.zallelix.yodayo.rest.api.chat.model.YoChatLLMModelUpdate
import com.zallelix.yodayo.rest.api.chat.model.YoChatMessagesResponse
import com.zallelix.yodayo.rest.api.chat.model.YoChatPreview
import com.zallelix.yodayo.rest.api.chat.model.YoChatUserPersonaUpdate
import com.zallelix.yodayo.rest.api.chat.model.YoChatsResponse
import com.zallelix.yodayo.rest.api.chat.model.YoEditChatMessageRequest
import com.zallelix.yodayo.rest.api.uiApiAction
import com.zallelix.yodayo.rest.api.uiApiCall
import com.zallelix.yodayo.ui.model.UIResultWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Both defaults can be replaced, for example with a fake api or a test dispatcher; dispatcher is
 * handed to every uiApiCall and uiApiAction.
 */
class YoChatRepository(
    val api: YoChatApi = ApiFactory.chatApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * limit and offsetUUID go to the api unchanged; offsetUUID may be null.
     */
    suspend fun getChats(limit: Int, offsetUUID: String?): UIResultWrapper<YoChatsResponse> =
        uiApiCall(dispatcher) { api.getChats(limit = limit, offsetUUID = offsetUUID).await() }

    suspend fun getChatByUUID(chatUUID: String): UIResultWrapper<YoChatPreview> =
        uiApiCall(dispatcher) { api.getChatByUUID(chatUUID).await() }

    /**
     * The client names the new chat.
     */
    suspend fun createChat(chatUUID: String, request: YoChatCreationRequest): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.createChat(chatUUID, request).await() }

    suspend fun deleteChat(chatUUID: String): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.deleteChat(chatUUID).await() }

    /**
     * A chat without uuid fails inside the call and comes back as an Error.
     */
    suspend fun getMessages(chatUUID: String?, limit: Int?, offsetUUID: String?): UIResultWrapper<YoChatMessagesResponse> =
        uiApiCall(dispatcher) { api.getMessages(chatUUID!!, limit, offsetUUID).await() }

    /**
     * uuid!! throws inside the block when uuid is null, so the failure is raised within
     * uiApiAction rather than before it.
     */
    suspend fun deleteMessage(uuid: String?): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.deleteMessage(uuid!!).await() }

    /**
     * A message without uuid fails inside the call and comes back as an Error.
     */
    suspend fun editMessage(uuid: String?, request: YoEditChatMessageRequest): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.editMessage(uuid!!, request).await() }

    /**
     * This update and the two below return no body, only Success(true) or the Error; the changed
     * chat is not sent back.
     */
    suspend fun updateLLMModel(chatUUID: String, request: YoChatLLMModelUpdate): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.updateLLMModel(chatUUID, request).await() }

    suspend fun updateUserPersonaForChat(chatUUID: String, request: YoChatUserPersonaUpdate): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.updateUserPersonaForChat(chatUUID, request).await() }

    suspend fun updateChatConfig(chatUUID: String, request: YoChatConfigRequest): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.updateChatConfig(chatUUID, request).await() }
}
