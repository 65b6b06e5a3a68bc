/*
 * Pages through the user's chats for a list screen: refreshChats loads from the start, and
 * loadMoreChats asks for the next page only when the gate flag is up and the use case says more
 * exist. Each result goes to the chats flow or the error flow, which keep no replay, so a value
 * emitted while nothing collects is lost. saveState and savedChats keep the list across view
 * recreation, and deleteChat reports only failures.
 */
package com.zallelix.yodayo.ui.screens.tavern.chats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallelix.yodayo.rest.api.chat.YoChatRepository
import com.zallelix.yodayo.storages.TemporaryStorage
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.chat.UIChatPreview
import com.zallelix.yodayo.ui.useCases.chats.ChatUseCase
import com.zallelix.yodayo.ui.useCases.chats.RequestChatsUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * All of the user's chats, page by page, newest first; a chat can be deleted.
 */
class UserChatsViewModel : ViewModel() {

    private val chatRepository = YoChatRepository()
    private val chatsUseCase = RequestChatsUseCase(chatRepository)
    private val chatUseCase = ChatUseCase(chatRepository)

    private val _uiChatsFlow = MutableSharedFlow<UIPaginatedPage<UIChatPreview>>()
    val uiChatsFlow: SharedFlow<UIPaginatedPage<UIChatPreview>> = _uiChatsFlow.asSharedFlow()

    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow: SharedFlow<UIError> = _uiErrorFlow.asSharedFlow()

    /**
     * False until the first refresh ends and while any chat request runs; it reopens after
     * failures too, so paging can be retried.
     */
    var canMakeChatsQuery = false
        private set

    /**
     * Null means nothing is saved; hasSavedState checks for null, so a saved empty list still
     * counts.
     */
    private var chats: ArrayList<UIChatPreview>? = null

    /**
     * Chats deleted elsewhere since the list was saved are left out.
     */
    val savedChats: ArrayList<UIChatPreview>
        get() = ArrayList(chats.orEmpty().filterNot { TemporaryStorage.isChatDeleted(it.uuid) })

    fun saveState(items: ArrayList<UIChatPreview>) {
        // A copy is kept, so later edits to the screen's list do not change it.
        chats = ArrayList(items)
    }

    fun hasSavedState(): Boolean = chats != null

    fun refreshChats() {
        // A refresh always runs, whatever the gate says.
        canMakeChatsQuery = false
        viewModelScope.launch {
            val result = chatsUseCase.refresh()
            canMakeChatsQuery = true
            when (result) {
                is UIResultWrapper.Success -> _uiChatsFlow.emit(result.value)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    fun loadMoreChats() {
        if (!canMakeChatsQuery || !chatsUseCase.canLoadMore()) return
        canMakeChatsQuery = false
        viewModelScope.launch {
            val result = chatsUseCase.get()
            canMakeChatsQuery = true
            when (result) {
                is UIResultWrapper.Success -> _uiChatsFlow.emit(result.value)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    fun deleteChat(chatId: String?) {
        viewModelScope.launch {
            // A successful delete emits nothing here; a null id is passed on to the use case as it
            // is.
            val result = chatUseCase.deleteChat(chatId)
            if (result is UIResultWrapper.Error) _uiErrorFlow.emit(result.error)
        }
    }
}
