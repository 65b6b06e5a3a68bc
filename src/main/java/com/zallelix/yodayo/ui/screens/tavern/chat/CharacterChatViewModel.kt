/*
 * Runs a character chat screen: it loads the chat, the character and pages of message history
 * through use cases, and sends, regenerates, edits and deletes messages. Results go out over
 * shared flows and failures over uiErrorFlow, though several failures are dropped silently.
 * getMessages fills the cached chat, the cached character and the user avatar, and connects the
 * socket only after the first page loads. The canMakeQuery flag stops a loadMore request from
 * starting while another page request is running. sendMessage reads the avatar that getMessages
 * stored, so it works best after a successful load.
 */
package com.zallelix.yodayo.ui.screens.tavern.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallelix.yodayo.rest.api.chat.YoChatRepository
import com.zallelix.yodayo.rest.api.chat.model.YoChatPreview
import com.zallelix.yodayo.rest.api.chat.model.YoChatUserPersonaUpdate
import com.zallelix.yodayo.rest.api.chat.model.YoEditChatMessageRequest
import com.zallelix.yodayo.rest.api.credits.model.YoCreditsData
import com.zallelix.yodayo.rest.api.report.YoReportRepository
import com.zallelix.yodayo.rest.api.report.model.YoCharacterReport
import com.zallelix.yodayo.rest.api.tavern.YoTavernRepository
import com.zallelix.yodayo.rest.api.tavern.model.getBackgroundUrl
import com.zallelix.yodayo.rest.api.tavern.model.getPhotoUrl
import com.zallelix.yodayo.rest.api.user.model.YoPhoto
import com.zallelix.yodayo.rest.retrofit.RetrofitFactory
import com.zallelix.yodayo.rest.socket.WssChatService
import com.zallelix.yodayo.rest.socket.model.WebSocketEvent
import com.zallelix.yodayo.rest.socket.model.WsBaseMessage
import com.zallelix.yodayo.rest.socket.model.WsChatEvent
import com.zallelix.yodayo.rest.socket.model.WsChatRegenerateMessageRequest
import com.zallelix.yodayo.rest.socket.model.WsUserChatMessage
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.chat.UIChatMessage
import com.zallelix.yodayo.ui.model.tavern.UICharacter
import com.zallelix.yodayo.ui.useCases.characters.ReportCharacterUseCase
import com.zallelix.yodayo.ui.useCases.characters.RequestCharacterDetailsUseCase
import com.zallelix.yodayo.ui.useCases.chats.ChatUseCase
import com.zallelix.yodayo.ui.useCases.chats.DeleteMessageUseCase
import com.zallelix.yodayo.ui.useCases.chats.EditMessageUseCase
import com.zallelix.yodayo.ui.useCases.chats.RequestChatMessagesUseCase
import com.zallelix.yodayo.ui.useCases.credits.RequestRemainingCreditsUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.util.UUID

class CharacterChatViewModel : ViewModel() {

    private val repository = YoChatRepository()
    private val tavernRepository = YoTavernRepository()
    private val reportRepository = YoReportRepository()

    private val requestCharacterUseCase = RequestCharacterDetailsUseCase(tavernRepository)

    private val reportCharacterUseCase = ReportCharacterUseCase(reportRepository)

    private val chatMessagesUseCase = RequestChatMessagesUseCase(repository)

    private val editMessageUseCase = EditMessageUseCase(repository)

    private val deleteMessageUseCase = DeleteMessageUseCase(repository)

    private val chatUseCase = ChatUseCase(repository)

    private val remainingCreditsUseCase = RequestRemainingCreditsUseCase()

    /**
     * Each flow here is a MutableSharedFlow with default settings: no replay and no buffer. A
     * value emitted while nothing collects is lost, and a late collector never sees earlier
     * events.
     */
    private val _restartChatFlow = MutableSharedFlow<String>()
    val restartChatFlow = _restartChatFlow.asSharedFlow()

    private val _deleteChatFlow = MutableSharedFlow<Boolean>()
    val deleteChatFlow = _deleteChatFlow.asSharedFlow()

    private val _deleteMessagesFlow = MutableSharedFlow<HashSet<String>>()
    val deleteMessagesFlow = _deleteMessagesFlow.asSharedFlow()

    private val _messageFlow = MutableSharedFlow<UIChatMessage>()
    val messageFlow = _messageFlow.asSharedFlow()

    private val _backgroundImagesFlow = MutableSharedFlow<Pair<String?, String?>>()
    val backgroundImagesFlow = _backgroundImagesFlow.asSharedFlow()

    private val _uiChatMessagesFlow = MutableSharedFlow<UIPaginatedPage<UIChatMessage>>()
    val uiChatMessagesFlow = _uiChatMessagesFlow.asSharedFlow()

    private val _uiRemainingCredits = MutableSharedFlow<YoCreditsData>()
    val uiRemainingCredits = _uiRemainingCredits.asSharedFlow()

    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow = _uiErrorFlow.asSharedFlow()

    /**
     * The socket service is built on viewModelScope, so its coroutines end when this ViewModel is
     * cleared. onCleared also disconnects it.
     */
    val wsChatService = WssChatService(viewModelScope)

    /**
     * Acts as a cache. getMessages asks the server for the chat only while this is null, and
     * restartChat resets it to null so the next load fetches the new chat.
     */
    private var currentChat: YoChatPreview? = null

    /**
     * Fetched once and then reused. It supplies the background images and is passed to every page
     * request for messages.
     */
    private var currentCharacter: UICharacter? = null
    fun getCharacterAvatarUrl() = currentCharacter?.thumbnailUrl

    /**
     * Gates loadMore. It starts false, so paging does nothing until getMessages finishes. It goes
     * false while a page request runs and back to true on either success or error.
     */
    private var canMakeQuery: Boolean = false

    /**
     * Stays null until a refresh succeeds. A message sent before then carries a null avatarURL.
     */
    private var userAvatar: YoPhoto? = null

    fun setCurrentChat(chat: YoChatPreview?) {
        currentChat = chat
    }

    fun getCurrentChat() = currentChat

    fun setCanMakeQuery(value: Boolean) {
        canMakeQuery = value
    }

    fun getCanMakeQuery() = canMakeQuery


    override fun onCleared() {
        super.onCleared()
        wsChatService.disconnect()
    }

    /**
     * Steps run in order inside one coroutine: credits, chat, character, then the first page of
     * messages. Each network call suspends before the next step starts.
     */
    fun getMessages(chatUUID: String?, characterUUID: String?) {
        viewModelScope.launch {
            // Stops loadMore from fetching a page while this refresh is running.
            canMakeQuery = false
            // This starts its own coroutine, so the credits result can arrive before or after the
            // messages.
            requestRemainingCredits()


            // If this fetch fails, currentChat stays null and nothing is reported. The next
            // getMessages call tries again.
            if (currentChat == null) {
                val detailsWrapper = chatUseCase.getChatByUUID(chatUUID)
                when (detailsWrapper) {
                    is UIResultWrapper.Success -> {
                        currentChat = detailsWrapper.value
                    }

                    is UIResultWrapper.Error -> {
                        // Ignored.
                    }
                }
            }

            // When the character is already cached, the background pair is emitted at once with no
            // network call. This is the path restartChat takes.
            if (currentCharacter != null) {
                _backgroundImagesFlow.emit(
                    Pair(
                        currentCharacter?.raw?.getBackgroundUrl(),
                        currentCharacter?.raw?.getPhotoUrl()
                    )
                )
            } else {
                // If this fails, currentCharacter stays null and no background is emitted. The
                // message refresh below still runs, with a null character.
                val characterWrapper = requestCharacterUseCase.get(characterUUID)
                when (characterWrapper) {
                    is UIResultWrapper.Success -> {
                        currentCharacter = characterWrapper.value
                        _backgroundImagesFlow.emit(
                            Pair(
                                currentCharacter?.raw?.getBackgroundUrl(),
                                currentCharacter?.raw?.getPhotoUrl()
                            )
                        )
                    }

                    is UIResultWrapper.Error -> {
                        // Ignored.
                    }
                }
            }

            val wrapper = chatMessagesUseCase.refresh(chatUUID, currentCharacter)

            when (wrapper) {
                is UIResultWrapper.Success -> {
                    canMakeQuery = true
                    // The socket connects only after the first page loads. After an error it stays
                    // disconnected, though canMakeQuery is still reset to true.
                    wsChatService.connect(chatUUID)

                    userAvatar = wrapper.value.userProfilePhoto

                    _uiChatMessagesFlow.emit(wrapper.value.page)
                }

                is UIResultWrapper.Error -> {
                    canMakeQuery = true
                    _uiErrorFlow.emit(wrapper.error)
                }
            }
        }
    }

    /**
     * The flag is checked and cleared on the calling thread before the coroutine starts. A second
     * call made before the first page arrives is therefore refused and not queued.
     */
    fun loadMore(chatUUID: String?) {
        if (canMakeQuery && chatMessagesUseCase.canLoadMore()) {
            canMakeQuery = false
            viewModelScope.launch {
                val wrapper = chatMessagesUseCase.get(chatUUID, currentCharacter)

                when (wrapper) {
                    is UIResultWrapper.Success -> {
                        canMakeQuery = true
                        _uiChatMessagesFlow.emit(wrapper.value.page)
                    }

                    is UIResultWrapper.Error -> {
                        canMakeQuery = true
                        _uiErrorFlow.emit(wrapper.error)
                    }
                }
            }
        }
    }

    fun sendMessage(chatUUID: String?, message: String) {
        viewModelScope.launch {
            // Client-generated id shared by the outgoing socket message and the local UI message.
            val requestUUID = UUID.randomUUID().toString()

            wsChatService.sendChatMessage(
                WsBaseMessage(
                    "message", RetrofitFactory.gson.toJsonTree(
                        WsUserChatMessage(
                            chatUUID, message, requestUUID
                        )
                    )
                )
            )

            val uiMessage = UIChatMessage(
                uuid = requestUUID,
                message = message,
                avatarURL = userAvatar?.mediaUrl
            )

            // The local copy is emitted right after the socket send is handed off, without waiting
            // for any reply from the server.
            _messageFlow.emit(uiMessage)

            delay(200)

            // Update (only) the credits.
            requestRemainingCredits()
        }
    }

    /**
     * This only sends the request and emits nothing. Any outcome must come through the socket
     * service's flows.
     */
    fun regenerateMessage(chatUUID: String?, message: UIChatMessage) {
        viewModelScope.launch {
            wsChatService.regenerateMessage(
                WsChatRegenerateMessageRequest(
                    regeneratedMessageUuid = message.uuid,
                    requestResponse = true,
                    chatUuid = chatUUID
                )
            )
        }
    }

    fun subscribeToChat(chatUUID: String?) {
        viewModelScope.launch {
            wsChatService.subscribeToChat(chatUUID)
        }
    }

    /**
     * Both flows are the service's own flows, passed through unchanged.
     */
    val wsStatusFlow: SharedFlow<WebSocketEvent> = wsChatService.socketStatusFlow

    val wsChatEventFlow: SharedFlow<WsChatEvent> = wsChatService.chatMessagesFlow

    /**
     * The use case gets the position and the list of current ids along with the message id. On
     * success it returns the set of ids the UI should remove, which can hold more than the one
     * message.
     */
    fun deleteMessage(
        chatUUID: String?, messageUUID: String?,
        position: Int, currentUUIDs: List<String>,
    ) {
        viewModelScope.launch {
            when (val wrapper = deleteMessageUseCase.delete(
                chatUUID,
                messageUUID,
                position,
                currentUUIDs
            )) {
                is UIResultWrapper.Success -> {
                    _deleteMessagesFlow.emit(wrapper.value)
                }

                is UIResultWrapper.Error -> {
                    _uiErrorFlow.emit(wrapper.error)
                }
            }
        }
    }

    /**
     * A successful edit puts the new text into the message; only errors reach a collector.
     */
    fun editMessage(message: UIChatMessage, request: YoEditChatMessageRequest) {
        viewModelScope.launch {
            when (val wrapper = editMessageUseCase.edit(message, request)) {
                is UIResultWrapper.Success -> {
                    // The change is made on the given message object after the server responds. No
                    // flow carries the new text.
                    message.setMessage(request.message)
                }

                is UIResultWrapper.Error -> {
                    _uiErrorFlow.emit(wrapper.error)
                }
            }
        }
    }

    fun deleteChat(chatUUID: String?) {
        viewModelScope.launch {
            when (val result = chatUseCase.deleteChat(chatUUID)) {
                is UIResultWrapper.Success -> {
                    // Only true is ever emitted, and only on success. Failures go to uiErrorFlow.
                    _deleteChatFlow.emit(true)
                }

                is UIResultWrapper.Error -> {
                    _uiErrorFlow.emit(result.error)
                }
            }
        }
    }

    /**
     * The new chat id goes out on restartChatFlow before the reload starts. getMessages starts its
     * own coroutine, so this method does not wait for the reload to finish.
     */
    fun restartChat(chatUUID: String?, characterUUID: String?) {
        viewModelScope.launch {
            when (val result = chatUseCase.restartChat(chatUUID, listOf(characterUUID))) {
                is UIResultWrapper.Success -> {
                    // Clearing the cache makes getMessages fetch the chat for the new id instead
                    // of keeping the old one.
                    setCurrentChat(null)

                    _restartChatFlow.emit(result.value)

                    getMessages(result.value, characterUUID)
                }

                is UIResultWrapper.Error -> {
                    _uiErrorFlow.emit(result.error)
                }
            }
        }
    }


    /**
     * Both the success and the error results are discarded, so the caller gets no feedback about
     * the report.
     */
    fun reportCharacter(
        characterUUID: String?,
        reportReason: String,
        additionalInfo: String? = null
    ) {
        viewModelScope.launch {
            val report = YoCharacterReport(
                characterUuid = characterUUID,
                reportReason = reportReason,
                additionalInfo = additionalInfo
            )
            when (reportCharacterUseCase.report(report)) {
                is UIResultWrapper.Success -> {
                    // Ignored.
                }

                is UIResultWrapper.Error -> {
                    // Ignored.
                }
            }
        }
    }

    /**
     * Public, and also called from getMessages and sendMessage. Each call starts a separate
     * request, so results can arrive out of order, and failures are dropped.
     */
    fun requestRemainingCredits() {
        viewModelScope.launch {
            when (val wrapper = remainingCreditsUseCase.getRaw()) {
                is UIResultWrapper.Success -> {
                    _uiRemainingCredits.emit(wrapper.value)
                }

                is UIResultWrapper.Error -> {
                    // Ignored.
                }
            }
        }
    }

    /**
     * This only changes the cached chat object in memory and sends nothing to the server. It does
     * nothing while no chat is cached.
     */
    fun applyUserPersonaSettingsToChat(chatPersona: YoChatUserPersonaUpdate) {
        val chat = currentChat
        if (chat != null) {
            chat.user_persona_enabled = chatPersona.user_persona_enabled
        }
    }

}
