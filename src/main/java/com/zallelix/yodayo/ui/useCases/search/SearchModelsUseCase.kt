/*
 * Returns image-generation models from ImageGenerationManager's current UI state, filtered by a
 * search query on the IO dispatcher. A null or empty query returns the full list. The result is
 * always wrapped as Success, so an empty match comes back as an empty list.
 */
package com.zallelix.yodayo.ui.useCases.search

import com.zallelix.yodayo.storages.imageGenerationManager.ImageGenerationManager
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchModelsUseCase {

    val storage = ImageGenerationManager

    suspend fun search(
        searchQuery: String?
    ): UIResultWrapper.Success<List<UIImageGeneratorModel>> {
        return withContext(Dispatchers.IO) {
            with(storage.getCurrentStateForUI()) {
                modelsContainer.models.let { models ->
                    return@withContext UIResultWrapper.Success(
                        if (searchQuery.isNullOrEmpty()) {
                            models
                        } else {
                            // Only the query is lowercased and searchIndex is compared unchanged.
                            // For example, "Anime" becomes "anime", which matches an index
                            // containing "anime" but not one containing only "ANIME".
                            models.filter { item ->
                                item.searchIndex.contains(searchQuery.lowercase())
                            }.toList()
                        }
                    )
                }
            }
        }
    }
}
