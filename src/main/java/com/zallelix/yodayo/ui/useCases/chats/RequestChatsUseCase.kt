/*
 * Loads chat previews in pages of 50, keeping the last received chat UUID in a YoPaginationState
 * as the cursor for the next call. refresh resets that state before fetching. get maps each
 * returned chat to UIChatPreview and reports whether more pages can be loaded.
 */
package com.zallelix.yodayo.ui.useCases.chats

import com.zallelix.yodayo.rest.api.chat.YoChatRepository
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.chat.UIChatPreview
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationState
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestChatsUseCase(
    val chatRepository: YoChatRepository,
) {

    val paginationProgress: YoPaginationState = YoPaginationState(
        paginationType = YoPaginationType.LAST_UUID
    )

    fun canLoadMore() = paginationProgress.canLoadMore

    suspend fun refresh(): UIResultWrapper<UIPaginatedPage<UIChatPreview>> {
        paginationProgress.refresh()
        return get()
    }

    suspend fun get(): UIResultWrapper<UIPaginatedPage<UIChatPreview>> {
        return withContext(Dispatchers.IO) {
            // On Error, a new Error carrying the same error is returned and the pagination state
            // is left unchanged.
            when (val result = chatRepository.getChats(50, paginationProgress.lastUUID)) {
                is UIResultWrapper.Error -> UIResultWrapper.Error(result.error)
                is UIResultWrapper.Success -> {
                    val page = result.value
                    val chats = page.chats?.map { UIChatPreview(it) } ?: ArrayList()
                    // Read before setResult records this page.
                    val firstPage = paginationProgress.firstPage()
                    // A null chat list counts as zero items and gives a null cursor.
                    paginationProgress.setResult(
                        page.chats?.size ?: 0,
                        page.chats?.lastOrNull()?.uuid
                    )
                    val uiChatsPage = UIPaginatedPage(
                        chats,
                        firstPage,
                        paginationProgress.canLoadMore,
                        paginationProgress.currentProgress
                    )

                    UIResultWrapper.Success(uiChatsPage)
                }
            }
        }
    }
}
