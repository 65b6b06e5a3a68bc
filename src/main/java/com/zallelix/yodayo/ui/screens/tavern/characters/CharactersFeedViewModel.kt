/*
 * Drives the tavern feed screen: getInitialData loads the whole structure once through the feed
 * structure use case, and after that filter changes, character paging and chat paging each run in
 * their own coroutine and push results into separate shared flows that the screen collects. The
 * canMake…Query flags act as gates: a request clears its flag when it starts and sets it again
 * when it ends, whether it succeeded or failed, so paging calls that arrive in between are
 * ignored. Filter state (category pair, tags, liked) lives here and is read when each request is
 * launched. saveState and hasSavedState keep the lists across view recreation, and the saved
 * characters are dropped when the NSFW setting changes.
 */
package com.zallelix.yodayo.ui.screens.tavern.characters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallelix.yodayo.rest.api.chat.YoChatRepository
import com.zallelix.yodayo.rest.api.tavern.YoTavernRepository
import com.zallelix.yodayo.rest.api.tavern.model.YoRequestInterval
import com.zallelix.yodayo.storages.TemporaryStorage
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.chat.UIChatPreview
import com.zallelix.yodayo.ui.model.tavern.UICharacter
import com.zallelix.yodayo.ui.model.tavern.UICharactersCategory
import com.zallelix.yodayo.ui.model.tavern.liked
import com.zallelix.yodayo.ui.screens.feed.UICategoryType
import com.zallelix.yodayo.ui.screens.purchases.placeHolder.UIBeansSummaryInfo
import com.zallelix.yodayo.ui.useCases.characters.RequestCategoriesUseCase
import com.zallelix.yodayo.ui.useCases.characters.RequestCharactersFeedStructureUseCase
import com.zallelix.yodayo.ui.useCases.characters.RequestCharactersForCategoryUseCase
import com.zallelix.yodayo.ui.useCases.chats.ChatUseCase
import com.zallelix.yodayo.ui.useCases.chats.RequestChatsUseCase
import com.zallelix.yodayo.ui.useCases.credits.ClaimCreditsUseCase
import com.zallelix.yodayo.ui.useCases.user.RequestUserProfileUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The tavern feed: characters of the selected category, period, tags (or only the liked ones), the
 * strip of the last chats, and the daily beans claim offered after the first load.
 */
class CharactersFeedViewModel : ViewModel() {

    /**
     * Each repository is created once and shared by the use cases built from it below, so paging,
     * deleting and the feed structure all go through the same repository object.
     */
    private val chatRepository = YoChatRepository()
    private val tavernRepository = YoTavernRepository()

    private val charactersUseCase = RequestCharactersForCategoryUseCase(tavernRepository)
    private val chatsUseCase = RequestChatsUseCase(chatRepository)
    private val chatUseCase = ChatUseCase(chatRepository)
    private val claimCreditsUseCase = ClaimCreditsUseCase()
    /**
     * Built with the same charactersUseCase and chatsUseCase instances that the later paging and
     * refresh calls use.
     */
    private val feedStructureUseCase = RequestCharactersFeedStructureUseCase(
        charactersUseCase,
        chatsUseCase,
        RequestCategoriesUseCase(tavernRepository),
        RequestUserProfileUseCase()
    )

    /**
     * These shared flows have no replay and no buffer: emit suspends until each current collector
     * has taken the value, and a value emitted while nothing collects is lost, so the screen must
     * collect before a request completes.
     */
    private val _uiStateFlow = MutableSharedFlow<UICharactersFeedStructure>()
    val uiStateFlow: SharedFlow<UICharactersFeedStructure> = _uiStateFlow.asSharedFlow()

    private val _uiCharactersFlow = MutableSharedFlow<UIPaginatedPage<UICharacter>>()
    val uiCharactersFlow: SharedFlow<UIPaginatedPage<UICharacter>> = _uiCharactersFlow.asSharedFlow()

    private val _uiChatsFlow = MutableSharedFlow<UIPaginatedPage<UIChatPreview>>()
    val uiChatsFlow: SharedFlow<UIPaginatedPage<UIChatPreview>> = _uiChatsFlow.asSharedFlow()

    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow: SharedFlow<UIError> = _uiErrorFlow.asSharedFlow()

    private val _uiClaimDialog = MutableSharedFlow<UIBeansSummaryInfo>()
    val uiClaimDialog: SharedFlow<UIBeansSummaryInfo> = _uiClaimDialog.asSharedFlow()

    /**
     * Category and period are kept as one pair; selectInterval and selectCharactersCategory each
     * replace one half and keep the other. Example: starting at (NEW, daily),
     * selectInterval(weekly) gives (NEW, weekly).
     */
    var selectedCategory: Pair<UICategoryType, YoRequestInterval> = Pair(UICategoryType.NEW, YoRequestInterval.daily)
        private set
    /**
     * Setting it does not reload anything by itself; the next filterCharacters or getInitialData
     * reads it.
     */
    var likedSelected = false
    /**
     * An empty list means no tag filter; selectCategories turns null into this empty list.
     */
    private var selectedTags: List<String> = listOf()

    /**
     * Gate for loadMoreCharacters: false until the first load ends and while a characters request
     * runs.
     */
    var canMakeCharactersQuery = false
        private set
    /**
     * Gate for loadMoreChats, with the same rules as the characters gate.
     */
    var canMakeChatsQuery = false
        private set

    /**
     * The characters request running now; new filters drop it, so a page of the former filters
     * never joins the new list.
     */
    private var charactersJob: Job? = null

    /**
     * Null, not empty, means nothing is saved: hasSavedState tests for null, so a saved empty list
     * still counts as saved state.
     */
    private var characters: ArrayList<UICharacter>? = null
    private var chats = ArrayList<UIChatPreview>()
    private var categories = ArrayList<UICharactersCategory>()
    /**
     * The NSFW setting as it was when the saved lists were valid; hasSavedState compares the
     * current setting against it.
     */
    private var includeNSFW = UserLocalManager.includeNSFW()

    /**
     * Characters or chats deleted elsewhere since the lists were saved are left out.
     */
    val savedCharacters: ArrayList<UICharacter>
        get() = ArrayList(characters.orEmpty().filterNot { TemporaryStorage.isCharacterDeleted(it.uuid) })
    val savedChats: ArrayList<UIChatPreview>
        get() = ArrayList(chats.filterNot { TemporaryStorage.isChatDeleted(it.uuid) })
    /**
     * Unlike the two lists above, this returns the stored list itself, unfiltered, so a caller
     * that changes it changes the saved state.
     */
    val savedCategories: ArrayList<UICharactersCategory>
        get() = categories

    fun saveState(
        characters: ArrayList<UICharacter>,
        chats: ArrayList<UIChatPreview>,
        categories: ArrayList<UICharactersCategory>
    ) {
        // Copies are stored, so later changes to the screen's own lists do not alter the saved
        // state.
        this.characters = ArrayList(characters)
        this.chats = ArrayList(chats)
        this.categories = ArrayList(categories)
    }

    /**
     * A change of the NSFW setting drops the saved lists, so the feed is loaded again.
     */
    fun hasSavedState(): Boolean {
        val newIncludeNSFW = UserLocalManager.includeNSFW()
        if (newIncludeNSFW != includeNSFW) {
            includeNSFW = newIncludeNSFW
            // Only characters is cleared; chats and categories keep their old values until the
            // next saveState. Example: saved with NSFW off and the setting now on, the call
            // returns false and records on, and later calls also return false until saveState runs
            // again.
            characters = null
            return false
        }
        return characters != null
    }

    fun getInitialData() {
        // Both gates close before the launch, so paging calls during the initial load are ignored.
        canMakeCharactersQuery = false
        canMakeChatsQuery = false
        viewModelScope.launch {
            val (category, interval) = selectedCategory
            when (val result = feedStructureUseCase.get(likedSelected, category, interval, selectedTags)) {
                is UIResultWrapper.Success -> {
                    canMakeCharactersQuery = true
                    canMakeChatsQuery = true
                    _uiStateFlow.emit(result.value)
                    // The claim check runs only after the feed state has been emitted, and never
                    // when the load fails.
                    offerDailyClaim()
                }
                is UIResultWrapper.Error -> {
                    // The gates reopen on failure too, so paging or a filter change can retry.
                    canMakeCharactersQuery = true
                    canMakeChatsQuery = true
                    _uiErrorFlow.emit(result.error)
                }
            }
        }
    }

    /**
     * The claim dialog is offered only when today's beans can be claimed; a failed check shows
     * nothing.
     */
    private suspend fun offerDailyClaim() {
        val state = claimCreditsUseCase.getCurrentState()
        if (state is UIResultWrapper.Success && state.value.canClaim) {
            _uiClaimDialog.emit(state.value)
        }
    }

    fun claimBeans() {
        viewModelScope.launch {
            val result = claimCreditsUseCase.claim()
            if (result is UIResultWrapper.Error) _uiErrorFlow.emit(result.error)
        }
    }

    /**
     * Reloads the characters from the first page with the current filters.
     */
    fun filterCharacters() {
        canMakeCharactersQuery = false
        charactersJob?.cancel()
        charactersJob = viewModelScope.launch {
            val (category, interval) = selectedCategory
            val result = charactersUseCase.refresh(likedSelected, category, interval, selectedTags)
            canMakeCharactersQuery = true
            when (result) {
                is UIResultWrapper.Success -> _uiCharactersFlow.emit(result.value)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    fun loadMoreCharacters() {
        // Both the local gate and the use case's paging state must allow it; a running filter
        // reload also closes the gate, so no page is asked for with half-applied filters.
        if (!canMakeCharactersQuery || !charactersUseCase.paginationState.canLoadMore) return
        canMakeCharactersQuery = false
        // Kept in charactersJob, so a filter change that follows cancels this page request as
        // well.
        charactersJob = viewModelScope.launch {
            val (category, interval) = selectedCategory
            val result = charactersUseCase.get(likedSelected, category, interval, selectedTags)
            canMakeCharactersQuery = true
            when (result) {
                is UIResultWrapper.Success -> _uiCharactersFlow.emit(result.value)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    fun refreshChats() {
        // Unlike loadMoreChats, there is no gate check: a refresh always starts, even while a page
        // request runs.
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

    fun selectInterval(interval: YoRequestInterval) {
        // Any filter change reloads the characters from the first page at once.
        selectedCategory = Pair(selectedCategory.first, interval)
        filterCharacters()
    }

    fun selectCharactersCategory(category: UICategoryType) {
        selectedCategory = Pair(category, selectedCategory.second)
        filterCharacters()
    }

    /**
     * Null (no tag selected) shows every category.
     */
    fun selectCategories(tags: List<String>?) {
        selectedTags = tags ?: listOf()
        filterCharacters()
    }

    /**
     * Likes the character, or unlikes it when already liked; the card follows once the server has
     * agreed.
     */
    fun like(character: UICharacter) {
        // A character without a uuid is ignored without an error.
        val uuid = character.uuid ?: return
        viewModelScope.launch {
            // Example: liked false sends likeCharacter, and on success liked(true) marks the card;
            // liked true sends unlikeCharacter instead.
            val like = !character.liked
            val result = if (like) tavernRepository.likeCharacter(uuid) else tavernRepository.unlikeCharacter(uuid)
            when (result) {
                is UIResultWrapper.Success -> character.liked(like)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    fun deleteChat(chatUUID: String?) {
        viewModelScope.launch {
            // Only failures are reported; a successful delete emits nothing here, and a null uuid
            // is passed on as it is.
            val result = chatUseCase.deleteChat(chatUUID)
            if (result is UIResultWrapper.Error) _uiErrorFlow.emit(result.error)
        }
    }
}
