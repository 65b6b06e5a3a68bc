/*
 * Every loader follows the same steps. It reads the shared generation state from
 * ImageGenerationManager and takes one of the container's pagination properties. It sets the
 * container's loading flag only for the length of the request. On success it turns the raw models
 * into UI items, gives the item count to the pagination and passes the page to the container. On
 * an error, no container method but loading is called, and the error goes back to the caller as it
 * came.
 */
package com.zallelix.yodayo.ui.useCases.textToImage

import com.zallelix.yodayo.rest.api.imageGeneration.YoImageGenerationRepository
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoModel
import com.zallelix.yodayo.rest.api.search.YoSearchRepository
import com.zallelix.yodayo.rest.api.search.model.YoPage
import com.zallelix.yodayo.rest.api.search.model.YoPaginatedModelsSearchRequest
import com.zallelix.yodayo.rest.api.user.YoUserRepository
import com.zallelix.yodayo.storages.imageGenerationManager.IGConstants
import com.zallelix.yodayo.storages.imageGenerationManager.ImageGenerationManager
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationState

/**
 * Loads the next page of checkpoints (loadModels) or of spells in the selected category
 * (loadSpells) into the generation screen's containers, using their pagination states. The same
 * goes for searches and for the user's liked models and spells, which fill the filtered lists.
 */
class RequestLoraModelsUseCase(
    private val repository: YoImageGenerationRepository = YoImageGenerationRepository(),
    private val searchRepository: YoSearchRepository = YoSearchRepository(),
    private val userRepository: YoUserRepository = YoUserRepository()
) {

    /**
     * Loads the plain checkpoint list. The NSFW flag comes from the user's local setting, so
     * changing it affects only the pages requested afterwards.
     */
    suspend fun loadModels(): UIResultWrapper<UIPaginatedPage<UIImageGeneratorModel>> {
        val container = ImageGenerationManager.getCurrentStateForUI().modelsContainer
        val pagination = container.modelsPagination
        container.loading(true)
        // next() is taken when the request is built, so it reflects the pagination as it stood
        // before this page.
        val result = repository.getModels(pagination.limit, pagination.next(), UserLocalManager.includeNSFW())
        container.loading(false)
        return when (result) {
            is UIResultWrapper.Success -> {
                // A missing list counts as an empty page, and setResult is given 0.
                val models = result.value.models?.map { UIImageGeneratorModel(it) } ?: listOf()
                // Read before setResult receives this page's size, so it reflects the state in
                // which the request was made.
                val firstPage = pagination.firstPage()
                pagination.setResult(models.size)
                val page = UIPaginatedPage(models, firstPage, pagination.canLoadMore, pagination.currentProgress)
                // The container takes the page before the caller gets it, so the shared state is
                // already updated when the result arrives.
                container.processNewModelPage(page)
                UIResultWrapper.Success(page)
            }
            is UIResultWrapper.Error -> result
        }
    }

    /**
     * Like loadModels, but for the spells of the selected categories, using the spells NSFW
     * setting. No selection is sent as an empty category list.
     */
    suspend fun loadSpells(): UIResultWrapper<UIPaginatedPage<UIImageGeneratorModel>> {
        val container = ImageGenerationManager.getCurrentStateForUI().spellsContainer
        val pagination = container.spellsPagination
        container.loading(true)
        val result = repository.getSpells(
            container.getSelectedCategories() ?: listOf(),
            pagination.limit,
            pagination.next(),
            UserLocalManager.includeNSFWSpells()
        )
        container.loading(false)
        return when (result) {
            is UIResultWrapper.Success -> {
                val spells = result.value.models?.map { UIImageGeneratorModel(it) } ?: listOf()
                val firstPage = pagination.firstPage()
                pagination.setResult(spells.size)
                val page = UIPaginatedPage(spells, firstPage, pagination.canLoadMore, pagination.currentProgress)
                // The page goes to the spells container with its default arguments, which marks it
                // as a plain list rather than a search result.
                container.processNewModelPage(page = page)
                UIResultWrapper.Success(page)
            }
            is UIResultWrapper.Error -> result
        }
    }

    /**
     * The next page of the models search for query; a query other than the stored one starts
     * again from its first page. An empty query ends the search and gives back the list shown
     * without it. Null when there is nothing more to load.
     */
    suspend fun searchModels(query: String): UIResultWrapper<UIPaginatedPage<UIImageGeneratorModel>>? {
        // Search pages are counted on searchPagination, apart from the plain list's
        // modelsPagination.
        val container = ImageGenerationManager.getCurrentStateForUI().modelsContainer
        val pagination = container.searchPagination
        // With an empty query, no request is sent.
        if (query.isEmpty()) {
            // Clearing the stored query means the next non-empty query counts as new and starts
            // from the beginning.
            container.lastSearchQuery = ""
            // While the liked filter is on, the held search results are kept.
            if (!container.likeSelected) container.clearSearchResult()
            return UIResultWrapper.Success(currentPage(container.getSavedState()))
        }
        // A changed query resets the pagination and drops the earlier results, so pages of two
        // queries are never mixed.
        if (query != container.lastSearchQuery) {
            container.lastSearchQuery = query
            pagination.refresh()
            container.clearSearchResult()
        } else if (!pagination.canLoadMore) return null
        container.loading(true)
        // The model types restrict the search to checkpoints, and the NSFW flag follows the user's
        // checkpoint setting.
        val result = searchRepository.searchModels(
            YoPaginatedModelsSearchRequest(
                query, YoPage(pagination.next(), pagination.limit), IGConstants.modelTypesForModels, UserLocalManager.includeNSFW()
            )
        )
        container.loading(false)
        return when (result) {
            is UIResultWrapper.Success -> {
                val page = nextPage(pagination, result.value.models)
                // Each page is appended to the container's search result.
                container.addSearchResult(page)
                UIResultWrapper.Success(page)
            }
            is UIResultWrapper.Error -> result
        }
    }

    /**
     * As searchModels, for the spells.
     */
    suspend fun searchSpells(query: String): UIResultWrapper<UIPaginatedPage<UIImageGeneratorModel>>? {
        // Spell searches use searchPaginationState, apart from the spells list pagination.
        val container = ImageGenerationManager.getCurrentStateForUI().spellsContainer
        val pagination = container.searchPaginationState
        if (query.isEmpty()) {
            container.lastSearchQuery = ""
            if (!container.likeSelected) container.clearSearchResult()
            return UIResultWrapper.Success(currentPage(container.getSavedState()))
        }
        if (query != container.lastSearchQuery) {
            container.lastSearchQuery = query
            pagination.refresh()
        } else if (!pagination.canLoadMore) return null
        container.loading(true)
        // This uses the same search call as the models, but with the spell model types and the
        // spells NSFW setting.
        val result = searchRepository.searchModels(
            YoPaginatedModelsSearchRequest(
                query, YoPage(pagination.next(), pagination.limit), IGConstants.modelTypesForSpells, UserLocalManager.includeNSFWSpells()
            )
        )
        container.loading(false)
        return when (result) {
            is UIResultWrapper.Success -> {
                val page = nextPage(pagination, result.value.models)
                // searchResult = true routes the page into the container's search list rather than
                // its plain spell list.
                container.processNewModelPage(searchResult = true, page = page)
                UIResultWrapper.Success(page)
            }
            is UIResultWrapper.Error -> result
        }
    }

    /**
     * Turns the liked filter of the models on (its first page) or off (the plain list).
     */
    suspend fun selectLikedModels(liked: Boolean): UIResultWrapper<UIPaginatedPage<UIImageGeneratorModel>>? {
        // Turning the filter on or off always drops the held search results.
        val container = ImageGenerationManager.getCurrentStateForUI().modelsContainer
        container.selectLike(liked)
        container.clearSearchResult()
        // Returning to the plain list hands back the models already held, without a request.
        return if (liked) loadLikedModels() else UIResultWrapper.Success(currentPage(container.models))
    }

    suspend fun selectLikedSpells(liked: Boolean): UIResultWrapper<UIPaginatedPage<UIImageGeneratorModel>>? {
        val container = ImageGenerationManager.getCurrentStateForUI().spellsContainer
        container.selectLike(liked)
        container.clearSearchResult()
        // Returning to the plain list hands back the spells already held, without a request.
        return if (liked) loadLikedSpells() else UIResultWrapper.Success(currentPage(container.spells))
    }

    /**
     * The next page of the user's liked checkpoints; null when there is nothing more to load.
     */
    suspend fun loadLikedModels(): UIResultWrapper<UIPaginatedPage<UIImageGeneratorModel>>? {
        val container = ImageGenerationManager.getCurrentStateForUI().modelsContainer
        val pagination = container.likePagination
        // With nothing more to load, it returns null and makes no request.
        if (!pagination.canLoadMore) return null
        container.loading(true)
        // The empty category list means liked checkpoints are not filtered by category.
        val result = userRepository.getFavoriteModels(
            UserLocalManager.uuid ?: "", IGConstants.modelTypesForModels, UserLocalManager.includeNSFW(),
            listOf(), pagination.limit, pagination.next()
        )
        container.loading(false)
        return when (result) {
            is UIResultWrapper.Success -> {
                val page = nextPage(pagination, result.value.models)
                // The page goes to the models container through the same path as plain pages.
                container.processNewModelPage(page)
                UIResultWrapper.Success(page)
            }
            is UIResultWrapper.Error -> result
        }
    }

    /**
     * The next page of the user's liked spells in the selected category.
     */
    suspend fun loadLikedSpells(): UIResultWrapper<UIPaginatedPage<UIImageGeneratorModel>>? {
        val container = ImageGenerationManager.getCurrentStateForUI().spellsContainer
        val pagination = container.likePagination
        // With nothing more to load, it returns null and makes no request.
        if (!pagination.canLoadMore) return null
        container.loading(true)
        // Unlike the liked checkpoints, this request passes the spells container's selected
        // categories.
        val result = userRepository.getFavoriteModels(
            UserLocalManager.uuid ?: "", IGConstants.modelTypesForSpells, UserLocalManager.includeNSFWSpells(),
            container.getSelectedCategories() ?: listOf(), pagination.limit, pagination.next()
        )
        container.loading(false)
        return when (result) {
            is UIResultWrapper.Success -> {
                val page = nextPage(pagination, result.value.models)
                container.processNewModelPage(page = page)
                UIResultWrapper.Success(page)
            }
            is UIResultWrapper.Error -> result
        }
    }

    /**
     * Shared by the search and liked loaders. It maps a missing list to an empty one, reads
     * firstPage before setResult receives the size, and builds the page from the pagination's
     * updated flags.
     */
    private fun nextPage(pagination: YoPaginationState, models: List<YoModel>?): UIPaginatedPage<UIImageGeneratorModel> {
        val items = models?.map { UIImageGeneratorModel(it) } ?: listOf()
        val firstPage = pagination.firstPage()
        pagination.setResult(items.size)
        return UIPaginatedPage(items, firstPage, pagination.canLoadMore, pagination.currentProgress)
    }

    /**
     * The list already held, as a first page, so a shown list is replaced by it.
     */
    private fun currentPage(items: ArrayList<UIImageGeneratorModel>): UIPaginatedPage<UIImageGeneratorModel> =
        UIPaginatedPage(ArrayList(items), true, true, items.size)
}
