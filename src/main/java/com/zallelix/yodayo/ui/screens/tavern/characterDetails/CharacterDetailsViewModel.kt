/*
 * Keeps the loaded character in a private field set by getCharacterDetail; openChat reads it, so a
 * chat can start only after a successful load. Each action makes one server call and reports on
 * its own flow, with failures on uiErrorFlow. Similar characters are loaded after the details,
 * with the character itself filtered out. Hiding and deleting both record the uuid in
 * TemporaryStorage before signalling on uiCharacterDeleteFlow.
 */
package com.zallelix.yodayo.ui.screens.tavern.characterDetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.chat.YoChatRepository
import com.zallelix.yodayo.rest.api.report.YoReportRepository
import com.zallelix.yodayo.rest.api.report.model.YoCharacterReport
import com.zallelix.yodayo.rest.api.tavern.YoTavernRepository
import com.zallelix.yodayo.rest.api.tavern.model.YoRequestInterval
import com.zallelix.yodayo.storages.TemporaryStorage
import com.zallelix.yodayo.storages.reports.ReportsLocalManager
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.tavern.UICharacter
import com.zallelix.yodayo.ui.model.tavern.liked
import com.zallelix.yodayo.ui.screens.feed.UICategoryType
import com.zallelix.yodayo.ui.useCases.characters.ReportCharacterUseCase
import com.zallelix.yodayo.ui.useCases.characters.RequestCharacterDetailsUseCase
import com.zallelix.yodayo.ui.useCases.characters.RequestCharactersForCategoryUseCase
import com.zallelix.yodayo.ui.useCases.chats.ChatUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * One character: its details, like, chats with it (new, restarted), hide, delete and report, and
 * the newest characters of its categories as similar ones.
 */
class CharacterDetailsViewModel : ViewModel() {

    /**
     * tavernRepository is shared by the details and similar-characters use cases and by like and
     * delete.
     */
    private val tavernRepository = YoTavernRepository()
    private val chatUseCase = ChatUseCase(YoChatRepository())
    private val characterDetailsUseCase = RequestCharacterDetailsUseCase(tavernRepository)
    private val similarCharactersUseCase = RequestCharactersForCategoryUseCase(tavernRepository)
    private val reportCharacterUseCase = ReportCharacterUseCase(YoReportRepository())

    /**
     * Emits each loaded character; with no replay, only current collectors see it.
     */
    private val _uiStateFlow = MutableSharedFlow<UICharacter>()
    val uiStateFlow: SharedFlow<UICharacter> = _uiStateFlow.asSharedFlow()

    /**
     * The uuid of the chat to open.
     */
    private val _uiChatFlow = MutableSharedFlow<String>()
    val uiChatFlow: SharedFlow<String> = _uiChatFlow.asSharedFlow()

    /**
     * Emits true after either a delete or a hide.
     */
    private val _uiCharacterDeleteFlow = MutableSharedFlow<Boolean>()
    val uiCharacterDeleteFlow: SharedFlow<Boolean> = _uiCharacterDeleteFlow.asSharedFlow()

    private val _uiCharactersFlow = MutableSharedFlow<UIPaginatedPage<UICharacter>>()
    val uiCharactersFlow: SharedFlow<UIPaginatedPage<UICharacter>> = _uiCharactersFlow.asSharedFlow()

    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow: SharedFlow<UIError> = _uiErrorFlow.asSharedFlow()

    /**
     * The last loaded character; restartChat reads its existing chat uuid from it.
     */
    private var character: UICharacter? = null
    private var similarCharacters = ArrayList<UICharacter>()

    /**
     * Always read again, so a chat started meanwhile shows; force (after an edit) skips the similar
     * characters.
     */
    fun getCharacterDetail(uuid: String?, force: Boolean = false) {
        viewModelScope.launch {
            when (val result = characterDetailsUseCase.get(uuid)) {
                is UIResultWrapper.Success -> {
                    character = result.value
                    _uiStateFlow.emit(result.value)
                    // Similar characters are requested only after the details succeed, and only
                    // when force is false.
                    if (!force) loadSimilarCharacters(result.value)
                }
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    private suspend fun loadSimilarCharacters(character: UICharacter) {
        // Category names become the tags. Categories without a name are dropped, and a null list
        // gives no tags.
        val tags = character.raw?.categories.orEmpty().mapNotNull { it.name }
        val result = similarCharactersUseCase.refresh(false, UICategoryType.NEW, YoRequestInterval.daily, tags)
        // A failed request for similar characters is dropped without an error.
        if (result is UIResultWrapper.Success) {
            val page = result.value
            // The character itself is removed from the page while the paging values are kept; for
            // example, a page of 5 that holds this character gives 4 items.
            _uiCharactersFlow.emit(
                UIPaginatedPage(page.items.filter { it.uuid != character.uuid }, page.firstPage, page.canLoadMore, page.currentProgress)
            )
        }
    }

    /**
     * Keeps a copy, so later changes to the caller's list do not reach it.
     */
    fun saveState(items: ArrayList<UICharacter>) {
        similarCharacters = ArrayList(items)
    }

    /**
     * Likes the character, or unlikes it when already liked; the view follows once the server has
     * agreed.
     */
    fun like(character: UICharacter) {
        val uuid = character.uuid ?: return
        viewModelScope.launch {
            // Read inside the coroutine from the character's current liked state.
            val like = !character.liked
            val result = if (like) tavernRepository.likeCharacter(uuid) else tavernRepository.unlikeCharacter(uuid)
            when (result) {
                is UIResultWrapper.Success -> character.liked(like)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    /**
     * A new chat with the character, beside any existing one.
     */
    fun startNewChat() {
        openChat(null)
    }

    /**
     * Deletes the existing chat and starts a new one in its place.
     */
    fun restartChat() {
        openChat(character?.raw?.existing_chat_uuid)
    }

    private fun openChat(oldChatUUID: String?) {
        viewModelScope.launch {
            // With no character loaded yet, an error is emitted and no chat request is made.
            val characterUUID = character?.uuid
                ?: return@launch _uiErrorFlow.emit(UIError(R.string.error_summary, "no character"))
            // The character's uuid is sent as a one-element list; the resulting chat uuid goes to
            // uiChatFlow.
            when (val result = chatUseCase.restartChat(oldChatUUID, listOf(characterUUID))) {
                is UIResultWrapper.Success -> _uiChatFlow.emit(result.value)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    /**
     * Hiding tells the server the user just doesn't like the character (the quick report reason),
     * drops it from the lists and leaves the screen.
     */
    fun hideCharacter(character: UICharacter) {
        viewModelScope.launch {
            // Sent with the quick reason uuid held by ReportsLocalManager and no additional info.
            val report = YoCharacterReport(character.uuid, ReportsLocalManager.JUST_DONT_LIKE_UUID ?: "", null)
            when (val result = reportCharacterUseCase.report(report)) {
                is UIResultWrapper.Success -> {
                    // A hidden character is recorded the same way as a deleted one.
                    TemporaryStorage.addDeletedCharacter(character.uuid)
                    _uiCharacterDeleteFlow.emit(true)
                }
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    fun deleteCharacter(uuid: String?) {
        viewModelScope.launch {
            // A null uuid is reported as an error without any request.
            if (uuid == null) return@launch _uiErrorFlow.emit(UIError(R.string.error_summary, "no character uuid"))
            when (val result = tavernRepository.deleteCharacter(uuid)) {
                is UIResultWrapper.Success -> {
                    TemporaryStorage.addDeletedCharacter(uuid)
                    _uiCharacterDeleteFlow.emit(true)
                }
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    /**
     * The result is not shown; the screen has already said the report was sent.
     */
    fun reportCharacter(uuid: String?, reason: String, additionalInfo: String? = null) {
        viewModelScope.launch {
            reportCharacterUseCase.report(YoCharacterReport(uuid, reason, additionalInfo))
        }
    }
}
