/*
 * Fetches the user's text-to-image history one page at a time on the IO dispatcher. A shared
 * pagination state holds the last item's uuid as a cursor. refresh resets that state and then
 * loads the first page, while get loads the page after the stored cursor. Each successful call
 * moves the cursor on and wraps the mapped items with paging flags.
 */
package com.zallelix.yodayo.ui.useCases.textToImage

import com.zallelix.yodayo.rest.api.imageGeneration.YoImageGenerationRepository
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.imageGeneration.history.UIImageGenerationHistory
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationState
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestImageGenHistoryUseCase {

    val repository = YoImageGenerationRepository()
    /**
     * Both refresh and get change this state, so one instance should back one list.
     */
    val paginationProgress = YoPaginationState(YoPaginationType.LAST_UUID)

    suspend fun refresh(): UIResultWrapper<UIPaginatedPage<UIImageGenerationHistory>> {
        paginationProgress.refresh()
        return get()
    }

    suspend fun get(): UIResultWrapper<UIPaginatedPage<UIImageGenerationHistory>> {
        return withContext(Dispatchers.IO){
            val result = repository.getHistory(lastUUID = paginationProgress.lastUUID)

            // Errors pass through without touching the pagination state, so a retry asks for the
            // same page again.
            when(result){
                is UIResultWrapper.Error -> UIResultWrapper.Error(result.error)
                is UIResultWrapper.Success -> {
                    // A null text_to_images list gives an empty page rather than an error.
                    val list = result.value.text_to_images?.map { UIImageGenerationHistory(it) } ?: listOf()
                    // Read before setResult updates the pagination state
                    val firstPage = paginationProgress.firstPage()

                    // The cursor is the uuid of the last raw item, and an empty result passes
                    // null.
                    paginationProgress.setResult(
                        itemsCount = list.size, lastUUID = result.value.text_to_images?.lastOrNull()?.uuid)

                    val page = UIPaginatedPage(
                        items = list,
                        firstPage = firstPage,
                        canLoadMore = paginationProgress.canLoadMore,
                        currentProgress = paginationProgress.currentProgress
                    )
                    UIResultWrapper.Success(page)
                }
            }
        }
    }
}
