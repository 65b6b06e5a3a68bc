/*
 * Each call takes the limit and the next offset from this instance's YoPaginationState and picks
 * the repository request from liked and category. It then maps the answer to a UIPaginatedPage
 * whose flags are read from that state after setResult. Errors are returned as they are, without
 * setResult.
 */
package com.zallelix.yodayo.ui.useCases.characters

import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.tavern.YoTavernRepository
import com.zallelix.yodayo.rest.api.tavern.model.YoRequestInterval
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.tavern.UICharacter
import com.zallelix.yodayo.ui.screens.feed.UICategoryType
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationState
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationType

/**
 * Pages of characters for a feed category (NEW, TOP for an interval, HOT, FOLLOWING), or the
 * user's liked characters, filtered by the selected category tags. Keep one instance: get
 * continues from where the last call stopped, refresh starts again.
 */
class RequestCharactersForCategoryUseCase(
    private val repository: YoTavernRepository = YoTavernRepository()
) {

    /**
     * Shared by refresh and get; one list's pages should use one instance, or offsets would carry
     * over from another list.
     */
    val paginationState = YoPaginationState(YoPaginationType.OFFSET)

    suspend fun refresh(
        liked: Boolean,
        category: UICategoryType,
        interval: YoRequestInterval,
        selectedTags: List<String>
    ): UIResultWrapper<UIPaginatedPage<UICharacter>> {
        paginationState.refresh()
        return get(liked, category, interval, selectedTags)
    }

    suspend fun get(
        liked: Boolean,
        category: UICategoryType,
        interval: YoRequestInterval,
        selectedTags: List<String>
    ): UIResultWrapper<UIPaginatedPage<UICharacter>> {
        val limit = paginationState.limit
        val offset = paginationState.next()
        // Read on every call, so a change to the NSFW setting applies from the next page. Liked
        // and FOLLOWING requests do not pass it.
        val nsfw = UserLocalManager.includeNSFW()
        val result = if (liked) {
            val userUUID = UserLocalManager.uuid
                ?: return UIResultWrapper.Error(UIError(R.string.error_summary, "no user"))
            repository.getLikedCharacters(userUUID, limit, offset, selectedTags)
        } else when (category) {
            // FOR_YOU uses the same request as NEW.
            UICategoryType.NEW, UICategoryType.FOR_YOU -> repository.getNewCharacters(limit, offset, nsfw, selectedTags)
            // Only TOP uses interval; the other categories ignore it.
            UICategoryType.TOP -> repository.getTopCharacters(limit, offset, nsfw, interval.modelRequestValue, selectedTags)
            UICategoryType.HOT -> repository.getTrendingCharacters(limit, offset, nsfw, selectedTags)
            UICategoryType.FOLLOWING -> repository.getFollowingCharacters(limit, offset, selectedTags)
        }
        // On error setResult is not called, so the failed page is not recorded.
        return when (result) {
            is UIResultWrapper.Success -> {
                // A null characters list counts as an empty page.
                val characters = result.value.characters?.map { UICharacter(it) } ?: listOf()
                // Taken before setResult so that it describes the page just loaded.
                val firstPage = paginationState.firstPage()
                paginationState.setResult(characters.size)
                UIResultWrapper.Success(
                    UIPaginatedPage(characters, firstPage, paginationState.canLoadMore, paginationState.currentProgress)
                )
            }
            is UIResultWrapper.Error -> result
        }
    }
}
