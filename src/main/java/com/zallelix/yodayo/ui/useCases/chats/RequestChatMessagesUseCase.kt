/*
 * Loads a chat's messages in pages of 20, using one YoPaginationState held by the instance as the
 * cursor between calls. refresh resets that state before fetching, while get continues from the
 * last UUID recorded. Each page is mapped to UIChatMessage with the creator's photo URL and
 * wrapped in a UIPaginatedPage with the state's paging flags and progress.
 */
package com.zallelix.yodayo.ui.useCases.chats

import com.zallelix.yodayo.rest.api.chat.YoChatRepository
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.chat.UIChatMessage
import com.zallelix.yodayo.ui.model.tavern.UICharacter
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationState
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestChatMessagesUseCase(val chatRepository: YoChatRepository) {

    /**
     * Cursor state shared by refresh and get. Its lastUUID is sent with each request and is set
     * from the last message of each successful page.
     */
    val paginationProgress: YoPaginationState = YoPaginationState(
        paginationType = YoPaginationType.LAST_UUID
    )

    fun canLoadMore() = paginationProgress.canLoadMore

    suspend fun refresh(uuid: String?, character: UICharacter?): UIResultWrapper<UIChatMessagesResponse> {
        paginationProgress.refresh()
        return get(uuid, character)
    }

    suspend fun get(uuid: String?, character: UICharacter?): UIResultWrapper<UIChatMessagesResponse> {
        return withContext(Dispatchers.IO) {
            // An Error is returned as is and leaves the pagination state untouched.
            when (val result = chatRepository.getMessages(uuid, 20, paginationProgress.lastUUID)) {
                is UIResultWrapper.Error -> result
                is UIResultWrapper.Success -> {
                    val createdByUserData = result.value.created_user_photo
                    val messages = ArrayList(result.value.messages?.map { UIChatMessage(it, createdByUserData?.url) } ?: emptyList())
                    // Read before setResult records this page.
                    val firstPage = paginationProgress.firstPage()
                    paginationProgress.setResult(
                        messages.size,
                        result.value.messages?.lastOrNull()?.uuid
                    )
                    // On the last page, the character greeting is appended as the oldest message
                    if (!paginationProgress.canLoadMore && character?.raw?.char_greeting.isNullOrEmpty().not()) {
                        character?.let { messages.add(UIChatMessage(it)) }
                    }
                    val paginatedPage = UIPaginatedPage(
                        messages,
                        firstPage,
                        paginationProgress.canLoadMore,
                        paginationProgress.currentProgress
                    )

                    UIResultWrapper.Success(
                        UIChatMessagesResponse(createdByUserData, paginatedPage)
                    )
                }
            }
        }
    }
}
