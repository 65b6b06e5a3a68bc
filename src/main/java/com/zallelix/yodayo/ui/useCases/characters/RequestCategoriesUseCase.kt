/*
 * Checks TemporaryStorage's flag for the NSFW or SFW list and fetches that list from the tavern
 * repository only when the flag asks for it. On success it answers from TemporaryStorage, wrapping
 * each entry in UICharactersCategory.
 */
package com.zallelix.yodayo.ui.useCases.characters

import com.zallelix.yodayo.rest.api.tavern.YoTavernRepository
import com.zallelix.yodayo.storages.TemporaryStorage
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.tavern.UICharactersCategory

/**
 * The character categories for the user's NSFW setting (or the one given). They are fetched once
 * and then kept in TemporaryStorage.
 */
class RequestCategoriesUseCase(
    private val repository: YoTavernRepository = YoTavernRepository()
) {

    /**
     * The default argument is evaluated on every call, so a change to the user's NSFW setting
     * selects the other list.
     */
    suspend fun get(nsfw: Boolean = UserLocalManager.includeNSFW()): UIResultWrapper<ArrayList<UICharactersCategory>> {
        val needToLoad = if (nsfw) TemporaryStorage.needToLoadNsfwCategories() else TemporaryStorage.needToLoadSfwCategories()
        if (needToLoad) {
            // A failed fetch returns the error and stores nothing.
            when (val result = repository.getCharactersCategories(includeNSFW = nsfw)) {
                is UIResultWrapper.Success -> {
                    if (nsfw) TemporaryStorage.saveNsfwCategory(result.value)
                    else TemporaryStorage.saveSfwCategory(result.value)
                }
                is UIResultWrapper.Error -> return result
            }
        }
        // A new ArrayList is built on each call, so callers can change it without touching the
        // stored list.
        return UIResultWrapper.Success(
            ArrayList(TemporaryStorage.getCharactersCategories(nsfw).map { UICharactersCategory(it) })
        )
    }
}
