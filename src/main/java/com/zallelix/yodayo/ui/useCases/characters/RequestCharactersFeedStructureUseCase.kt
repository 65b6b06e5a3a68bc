/*
 * Gathers the data for the characters feed screen by running several use cases one after another
 * and packing their successful values into one feed structure. Chats are refreshed first, then
 * categories are fetched, then characters for the given filters; the first Error stops the chain
 * and is returned unchanged. The profile reload and the report reasons load run only after all
 * three succeed, and they do not change the result.
 */
package com.zallelix.yodayo.ui.useCases.characters

import com.zallelix.yodayo.rest.api.tavern.model.YoRequestInterval
import com.zallelix.yodayo.storages.reports.ReportsLocalManager
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.screens.feed.UICategoryType
import com.zallelix.yodayo.ui.screens.tavern.characters.UICharactersFeedStructure
import com.zallelix.yodayo.ui.useCases.chats.RequestChatsUseCase
import com.zallelix.yodayo.ui.useCases.reports.RequestReportsReasonsUseCase
import com.zallelix.yodayo.ui.useCases.user.RequestUserProfileUseCase

class RequestCharactersFeedStructureUseCase(
    val characters: RequestCharactersForCategoryUseCase,
    val chats: RequestChatsUseCase,
    val categories: RequestCategoriesUseCase,
    val requestUserProfileUseCase: RequestUserProfileUseCase,
) {

    suspend fun get(
        liked: Boolean,
        category: UICategoryType,
        interval: YoRequestInterval,
        selectedTags: List<String>
    ): UIResultWrapper<UICharactersFeedStructure> {
        val chats = chats.refresh()
        if (chats is UIResultWrapper.Error) {
            return chats
        }
        val categories = categories.get()
        if (categories is UIResultWrapper.Error) {
            return categories
        }
        // The liked, interval and selectedTags values go only to this request, while category is
        // passed here and is also kept in the returned structure.
        val characters = characters.refresh(
            liked = liked,
            category = category,
            interval = interval,
            selectedTags = selectedTags
        )
        if (characters is UIResultWrapper.Error) {
            return characters
        }
        // The "friend" account also reloads its own profile; the result is not used here
        if (UserLocalManager.getUserName() == "friend") {
            requestUserProfileUseCase.getUserProfile(uuid = null, update = true)
        }
        // Report reasons are requested only while no characters report data is stored, and the
        // call's result is ignored.
        if (ReportsLocalManager.lastReportsCharactersData == null) {
            RequestReportsReasonsUseCase().get()
        }
        // The casts below rely on each earlier Error check having already returned.
        return UIResultWrapper.Success(
            UICharactersFeedStructure(
                category = category,
                charactersPage = (characters as UIResultWrapper.Success).value,
                chatsPage = (chats as UIResultWrapper.Success).value,
                interval = interval,
                categories = (categories as UIResultWrapper.Success).value,
            )
        )
    }
}
