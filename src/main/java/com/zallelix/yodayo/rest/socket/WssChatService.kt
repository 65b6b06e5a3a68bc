/*
 * Connects a WebSocketManager to chat-level events. At construction it starts collecting the
 * manager's raw text frames and connection events in the given scope. Connection events go
 * unchanged to socketStatusFlow, and each frame is decoded into a WsChatEvent on chatMessagesFlow.
 * Outgoing requests are serialized with the shared Gson instance into a WsBaseMessage envelope
 * whose type is a WsMessageType name, then handed to the manager. Both shared flows have no replay
 * or buffer, so an event emitted while nothing collects is dropped, and collectors should be
 * attached before connect is called.
 */
package com.zallelix.yodayo.rest.socket

import com.google.gson.JsonObject
import com.zallelix.yodayo.rest.retrofit.RetrofitFactory
import com.zallelix.yodayo.rest.socket.model.WebSocketEvent
import com.zallelix.yodayo.rest.socket.model.WsBaseMessage
import com.zallelix.yodayo.rest.socket.model.WsChatEvent
import com.zallelix.yodayo.rest.socket.model.WsChatMessage
import com.zallelix.yodayo.rest.socket.model.WsChatRegenerateMessageRequest
import com.zallelix.yodayo.rest.socket.model.WsMessageError
import com.zallelix.yodayo.rest.socket.model.WsMessageType
import com.zallelix.yodayo.ui.model.chat.UIChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class WssChatService(scope: CoroutineScope) {
    private val webSocketManager = WebSocketManager(scope)
    private val _socketStatusFlow = MutableSharedFlow<WebSocketEvent>()
    val socketStatusFlow: SharedFlow<WebSocketEvent> = _socketStatusFlow.asSharedFlow()
    val _chatMessagesFlow = MutableSharedFlow<WsChatEvent>()
    val chatMessagesFlow: SharedFlow<WsChatEvent> = _chatMessagesFlow.asSharedFlow()
    var chatUUID: String? = null

    /**
     * Each collector is launched once at construction and runs until scope is cancelled;
     * disconnect closes the socket but does not stop them.
     */
    init {
        // Incoming messages
        webSocketManager.messagesFlow.onEach { message ->
            parseChatMessage(message)
        }.launchIn(scope)

        // Connection status
        webSocketManager.connectionFlow.onEach { event ->
            _socketStatusFlow.emit(event)
        }.launchIn(scope)
    }

    fun connect(chatUUID: String?) {
        // Only stores the id; the connection is opened without it, and joining a chat needs a
        // separate subscribeToChat call.
        this.chatUUID = chatUUID
        webSocketManager.connect()
    }

    /**
     * Decodes in two stages: the envelope first, then its data tree into a class chosen by the
     * type string. A malformed envelope, an unknown type or a bad message payload emits nothing,
     * so {"type":"ping"} matches no branch and is dropped.
     */
    suspend fun parseChatMessage(message: String) {
        val parsedMessage: WsBaseMessage? = try {
            RetrofitFactory.gson.fromJson(message, WsBaseMessage::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null // Handle parse exceptions
        }
        parsedMessage?.let {
            // Matching is on enum constant names, so the wire value must equal subscribe, message
            // or error exactly, case included.
            when (parsedMessage.type) {
                WsMessageType.subscribe.toString() -> {
                    _chatMessagesFlow.emit(WsChatEvent.Subscribe)
                }

                WsMessageType.message.toString() -> {
                    val chatMessage = try {
                        RetrofitFactory.gson.fromJson(
                            parsedMessage.data,
                            WsChatMessage::class.java
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null // Handle parse exceptions
                    }
                    chatMessage?.let {
                        _chatMessagesFlow.emit(WsChatEvent.Message(UIChatMessage(chatMessage)))
                    }
                }

                WsMessageType.error.toString() -> {
                    val error = try {
                        RetrofitFactory.gson.fromJson(
                            parsedMessage.data,
                            WsMessageError::class.java
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    // Unlike the message branch, an error frame always yields an event; if its
                    // payload fails to parse, code and message are both null.
                    _chatMessagesFlow.emit(WsChatEvent.Error(error?.let { it.status_code }, error?.let { it.message }))
                }
            }
        }
    }

    //Outgoing
    fun sendChatMessage(message: WsBaseMessage) {
        val messageJson = RetrofitFactory.gson.toJson(message)
        webSocketManager.send(messageJson)
    }

    /**
     * Sent under the message type rather than a type of its own; data is the request as a Gson
     * tree, not a nested JSON string.
     */
    fun regenerateMessage(message: WsChatRegenerateMessageRequest) {
        val messageJson = RetrofitFactory.gson.toJson(
            WsBaseMessage(
                type = WsMessageType.message.toString(),
                data = RetrofitFactory.gson.toJsonTree(message)
            )
        )
        webSocketManager.send(messageJson)
    }

    /**
     * Produces {"type":"subscribe","data":{"chat_uuid":...}}; the id passed here is independent of
     * the chatUUID stored by connect.
     */
    fun subscribeToChat(chatUUID: String?) {
        val chat = JsonObject()
        chat.addProperty("chat_uuid", chatUUID)
        val message = WsBaseMessage(type = WsMessageType.subscribe.toString(), data = chat)
        val messageJson = RetrofitFactory.gson.toJson(message)
        webSocketManager.send(messageJson)
    }

    fun disconnect() {
        webSocketManager.close()
    }
}
