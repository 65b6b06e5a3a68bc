/*
 * Loads one user's profile header and then pages of the selected tab: their posts, liked posts,
 * collected posts or characters, while the YOBEANS tab loads nothing. getUserProfile emits the
 * header on the replaying screen-state flow and then loads the first page; selectCategory and
 * loadUserData go straight to loadPage. One pagination state, the canMakeQuery flag and the
 * request counter are shared by all tabs: the flag holds back appends while a load runs, and the
 * counter drops answers of superseded first-page loads. Saved lists serve a recreated view, and
 * follow, block, report, like and collect failures go to uiErrorFlow.
 */
package com.zallelix.yodayo.ui.screens.userProfile

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallelix.yodayo.rest.api.report.YoReportRepository
import com.zallelix.yodayo.rest.api.report.model.YoPostReport
import com.zallelix.yodayo.rest.api.report.model.YoUserReport
import com.zallelix.yodayo.rest.api.tavern.YoTavernRepository
import com.zallelix.yodayo.rest.api.tavern.model.YoTavernCharacter
import com.zallelix.yodayo.rest.api.user.YoUserRepository
import com.zallelix.yodayo.rest.api.user.model.uuid
import com.zallelix.yodayo.storages.userManager.UIUserProfileSummaryData
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.posts.UIPostPreview
import com.zallelix.yodayo.ui.model.tavern.UICharacter
import com.zallelix.yodayo.ui.model.tavern.liked
import com.zallelix.yodayo.ui.screens.tavern.userChaarcters.UserCharactersPublishStatus
import com.zallelix.yodayo.ui.screens.tavern.userChaarcters.tabSelectorItem.CharacterTabSelector
import com.zallelix.yodayo.ui.useCases.posts.CollectPostUseCase
import com.zallelix.yodayo.ui.useCases.posts.LikePostUseCase
import com.zallelix.yodayo.ui.useCases.posts.ReportPostUseCase
import com.zallelix.yodayo.ui.useCases.user.RequestUserProfileUseCase
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationState
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The profile (own when the uuid is null or the signed-in user's) and the paged content of its
 * current tab. The screen state replays its last value, so a recreated view gets the header back.
 */
class UserProfileViewModel : ViewModel() {

    val userRepository = YoUserRepository()
    val tavernRepository = YoTavernRepository()
    val reportRepository = YoReportRepository()
    val requestUserProfileUseCase = RequestUserProfileUseCase()
    val likeUseCase = LikePostUseCase()
    val collectPostUseCase = CollectPostUseCase()
    val reportPostUseCase = ReportPostUseCase(reportRepository)

    /**
     * Replay 1 lets a collector that subscribes later still get the latest header and progress
     * state.
     */
    private val _uiScreenState = MutableSharedFlow<UserProfileScreenState>(replay = 1)
    val uiScreenState: SharedFlow<UserProfileScreenState> = _uiScreenState.asSharedFlow()

    private val _uiItemsFlow = MutableSharedFlow<UIPaginatedPage<UIPostPreview>>()
    val uiItemsFlow: SharedFlow<UIPaginatedPage<UIPostPreview>> = _uiItemsFlow.asSharedFlow()

    private val _uiCharactersFlow = MutableSharedFlow<UIPaginatedPage<UICharacter>>()
    val uiCharactersFlow: SharedFlow<UIPaginatedPage<UICharacter>> = _uiCharactersFlow.asSharedFlow()

    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow: SharedFlow<UIError> = _uiErrorFlow.asSharedFlow()

    /**
     * Stored for the view; nothing in this class reads it.
     */
    var isAppBarCollapsed = false

    private var lastCategory = UIUserProfileCategory.POSTS
    /**
     * Publish-status filter for the own characters tab. Changing it does not reload the list by
     * itself.
     */
    private var lastCharacterCategory = UserCharactersPublishStatus.PUBLIC
    /**
     * One pagination state shared by every tab, reset on each first-page load.
     */
    private val paginationState = YoPaginationState(YoPaginationType.OFFSET)

    /**
     * False while the profile or a page is being requested.
     */
    private var canMakeQuery = true

    /**
     * Counts first-page requests; a page of an older request is dropped.
     */
    private var request = 0
    /**
     * The last loaded header. It is also a fallback source of the profile uuid in loadPage.
     */
    private var userData: UIUserProfileSummaryData? = null

    /**
     * Copies of the adapter lists kept by saveState for a recreated view; null until saveState
     * runs.
     */
    private var savedPosts: ArrayList<UIPostPreview>? = null
    private var savedCharacters: ArrayList<UICharacter>? = null

    fun getLastCategory(): UIUserProfileCategory = lastCategory

    /**
     * Only stores the status; the caller must start a refresh for the list to change.
     */
    fun setLastCharacterCategory(status: UserCharactersPublishStatus) {
        lastCharacterCategory = status
    }

    fun getDefaultSelectedCharacterTab(): CharacterTabSelector = CharacterTabSelector(lastCharacterCategory)

    /**
     * True only when no load is running and pagination expects more items.
     */
    fun getCanMakeQuery(): Boolean = canMakeQuery && paginationState.canLoadMore

    /**
     * Loads the header, then the first page of the current tab. Without force, a call made while a
     * load runs is dropped.
     */
    fun getUserProfile(uuid: String?, force: Boolean = false, showProgress: Boolean = false) {
        // force starts a load even while another one holds the flag.
        if (!canMakeQuery && !force) return
        canMakeQuery = false
        viewModelScope.launch {
            if (showProgress) _uiScreenState.emit(UserProfileScreenState(progressVisibility = View.VISIBLE))

            // The profile counts as the user's own when no uuid is given or it matches the
            // signed-in one, and that result is passed to the use case as update.
            val own = uuid == null || uuid == UserLocalManager.uuid
            when (val result = requestUserProfileUseCase.getUserProfile(uuid, update = own)) {
                is UIResultWrapper.Success -> {
                    userData = result.value
                    _uiScreenState.emit(UserProfileScreenState(View.GONE, result.value))
                    // On success the flag stays false until loadPage finishes, so the header and
                    // the first page load as one step.
                    loadPage(uuid, true)
                }

                is UIResultWrapper.Error -> {
                    // On failure, loading is reopened and the progress is hidden.
                    canMakeQuery = true
                    _uiScreenState.emit(UserProfileScreenState(progressVisibility = View.GONE))
                    _uiErrorFlow.emit(result.error)
                }
            }
        }
    }

    fun selectCategory(uuid: String?, category: UIUserProfileCategory) {
        lastCategory = category
        // Tab changes skip the canMakeQuery check and always start a fresh first page.
        canMakeQuery = false
        viewModelScope.launch { loadPage(uuid, true) }
    }

    /**
     * With refresh the current tab starts again from its first page; otherwise its next page is
     * appended.
     */
    fun loadUserData(uuid: String?, refresh: Boolean) {
        // A refresh goes ahead even while a load runs; its new request id causes the older answer
        // to be dropped.
        if (!refresh && !getCanMakeQuery()) return
        canMakeQuery = false
        viewModelScope.launch { loadPage(uuid, refresh) }
    }

    private suspend fun loadPage(uuid: String?, refresh: Boolean) {
        // Captured now, so a tab change during the request does not change which flow receives
        // this answer.
        val category = lastCategory
        // A refresh takes a new id, while appends reuse the current one. Example: request is 3, a
        // refresh makes it 4, and a page still answering under 3 is then dropped, leaving
        // canMakeQuery to the newer load.
        val requestId = if (refresh) ++request else request
        if (refresh) paginationState.refresh()
        // The passed uuid wins, then the signed-in user's uuid, then the loaded header's uuid.
        val userUUID = uuid ?: UserLocalManager.uuid ?: userData?.profileSummaryData?.uuid
        // With no uuid, or on the YOBEANS tab, nothing is requested and loading is reopened.
        if (userUUID == null || category == UIUserProfileCategory.YOBEANS) {
            canMakeQuery = true
            return
        }
        // Read before next and setResult, so it describes the request being made.
        val firstPage = paginationState.firstPage()
        val offset = paginationState.next()
        val limit = paginationState.limit
        val includeNSFW = UserLocalManager.includeNSFW()

        if (category == UIUserProfileCategory.CHARACTERS) {
            val result = requestCharacters(userUUID, offset, limit, includeNSFW)
            // A page that arrives after the tab or the filter changed is dropped.
            if (requestId != request) return
            when (result) {
                is UIResultWrapper.Success -> {
                    paginationState.setResult(result.value.size)
                    val page = UIPaginatedPage(result.value.map { UICharacter(it) }, firstPage, paginationState.canLoadMore, paginationState.currentProgress)
                    // Reopened before emitting, because emit on a flow without buffer can suspend
                    // until collectors take the page.
                    canMakeQuery = true
                    _uiCharactersFlow.emit(page)
                }

                is UIResultWrapper.Error -> {
                    canMakeQuery = true
                    _uiErrorFlow.emit(result.error)
                }
            }
            return
        }

        // Only POSTS reaches the else branch here, since CHARACTERS and YOBEANS returned above.
        val result = when (category) {
            UIUserProfileCategory.LIKED -> userRepository.getLikedPosts(userUUID, offset, limit, includeNSFW)
            UIUserProfileCategory.NOTES -> userRepository.getCollectedPosts(userUUID, offset, limit, includeNSFW)
            else -> userRepository.getUserPosts(userUUID, offset, limit, includeNSFW)
        }
        if (requestId != request) return
        when (result) {
            is UIResultWrapper.Success -> {
                paginationState.setResult(result.value.size)
                val page = UIPaginatedPage(result.value.map { UIPostPreview(it) }, firstPage, paginationState.canLoadMore, paginationState.currentProgress)
                canMakeQuery = true
                _uiItemsFlow.emit(page)
            }

            is UIResultWrapper.Error -> {
                canMakeQuery = true
                _uiErrorFlow.emit(result.error)
            }
        }
    }

    /**
     * Others see only public, published characters. The own page filters by the selected
     * publish status.
     */
    private suspend fun requestCharacters(
        userUUID: String,
        offset: Int,
        limit: Int,
        includeNSFW: Boolean
    ): UIResultWrapper<List<YoTavernCharacter>> {
        val own = userUUID == UserLocalManager.uuid
        val status = if (own) lastCharacterCategory else UserCharactersPublishStatus.PUBLIC
        // PUBLIC and PRIVATE request published characters of that visibility. DRAFT passes no
        // visibility and requests drafts.
        return when (status) {
            UserCharactersPublishStatus.PUBLIC -> userRepository.getUserCharacters(userUUID, offset, limit, includeNSFW, "public", listOf("published"))
            UserCharactersPublishStatus.PRIVATE -> userRepository.getUserCharacters(userUUID, offset, limit, includeNSFW, "private", listOf("published"))
            UserCharactersPublishStatus.DRAFT -> userRepository.getUserCharacters(userUUID, offset, limit, includeNSFW, null, listOf("draft"))
        }
    }

    fun saveState(posts: ArrayList<UIPostPreview>, characters: ArrayList<UICharacter>) {
        // New lists, so later changes to the adapter lists do not alter what is saved; the items
        // themselves are shared.
        savedPosts = ArrayList(posts)
        savedCharacters = ArrayList(characters)
    }

    /**
     * Saved characters are not checked; restoreCharacters returns an empty list when none were
     * saved.
     */
    fun hasSavedState(): Boolean = savedPosts != null && userData != null

    /**
     * Shows the saved header again.
     */
    fun restoreState() {
        viewModelScope.launch {
            // The header goes back out through the replaying flow; no page is reloaded.
            _uiScreenState.emit(UserProfileScreenState(View.GONE, userData))
        }
    }

    fun restorePosts(): ArrayList<UIPostPreview> = savedPosts ?: arrayListOf()

    fun restoreCharacters(): ArrayList<UICharacter> = savedCharacters ?: arrayListOf()

    fun follow(uuid: String?) {
        // A null uuid does nothing. Success emits nothing; only failures reach uiErrorFlow.
        uuid ?: return
        viewModelScope.launch {
            val result = userRepository.followUser(uuid)
            if (result is UIResultWrapper.Error) _uiErrorFlow.emit(result.error)
        }
    }

    fun unfollow(uuid: String?) {
        uuid ?: return
        viewModelScope.launch {
            val result = userRepository.unfollowUser(uuid)
            if (result is UIResultWrapper.Error) _uiErrorFlow.emit(result.error)
        }
    }

    fun blockUser(uuid: String) {
        viewModelScope.launch {
            val result = userRepository.blockUser(uuid)
            if (result is UIResultWrapper.Error) _uiErrorFlow.emit(result.error)
        }
    }

    fun unblockUser(uuid: String) {
        viewModelScope.launch {
            val result = userRepository.unblockUser(uuid)
            if (result is UIResultWrapper.Error) _uiErrorFlow.emit(result.error)
        }
    }

    fun reportUser(uuid: String?, reason: String, additionalInfo: String? = null) {
        viewModelScope.launch {
            val result = reportRepository.reportUser(YoUserReport(uuid, reason, additionalInfo))
            if (result is UIResultWrapper.Error) _uiErrorFlow.emit(result.error)
        }
    }

    fun reportPost(uuid: String?, reason: String) {
        viewModelScope.launch {
            val result = reportPostUseCase.report(YoPostReport(uuid, reason))
            if (result is UIResultWrapper.Error) _uiErrorFlow.emit(result.error)
        }
    }

    fun collectPost(post: UIPostPreview) {
        viewModelScope.launch {
            val result = collectPostUseCase.processCollect(post)
            if (result is UIResultWrapper.Error) _uiErrorFlow.emit(result.error)
        }
    }

    fun like(post: UIPostPreview) {
        viewModelScope.launch {
            val result = likeUseCase.processLike(post)
            if (result is UIResultWrapper.Error) _uiErrorFlow.emit(result.error)
        }
    }

    /**
     * Likes the character, or unlikes it when already liked; the card follows once the server has
     * agreed.
     */
    fun likeCharacter(character: UICharacter) {
        val uuid = character.uuid ?: return
        viewModelScope.launch {
            // Toggles from the state read when the coroutine runs; the card changes only after
            // success.
            val like = !character.liked
            val result = if (like) tavernRepository.likeCharacter(uuid) else tavernRepository.unlikeCharacter(uuid)
            when (result) {
                is UIResultWrapper.Success -> character.liked(like)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }
}
