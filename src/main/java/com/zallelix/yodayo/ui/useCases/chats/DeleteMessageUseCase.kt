/*
 * Deletes a chat message through the repository on the IO dispatcher. It then works out which
 * locally held message UUIDs the server no longer returns, and hands that set back as Success.
 */
package com.zallelix.yodayo.ui.useCases.chats

import com.zallelix.yodayo.rest.api.chat.YoChatRepository
import com.zallelix.yodayo.ui.model.UIResultWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteMessageUseCase(
    val chatRepository: YoChatRepository,
) {
    /**
     * An Error from deleteMessage is returned as is. Otherwise the given position is used as the
     * limit for the refetch.
     */
    suspend fun delete(chatUUID: String?, uuid: String?, position: Int, currentUUIDs: List<String>): UIResultWrapper<HashSet<String>> {
        return withContext(Dispatchers.IO) {
            when(val result = chatRepository.deleteMessage(uuid)) {
                is UIResultWrapper.Error -> result
                else -> {
                    val updatedUuids = getMessagesAfterItemDeleted(chatUUID, position, currentUUIDs)
                    UIResultWrapper.Success(updatedUuids)
                }
            }
        }
    }

    // Returns the UUIDs from currentUUIDs that are no longer present on the server
    suspend fun getMessagesAfterItemDeleted(chatUUID: String?, limit: Int, currentUUIDs: List<String>): HashSet<String> {
        return withContext(Dispatchers.IO) {
            // A null cursor fetches from the start. If this fetch fails the set is empty, so
            // delete still reports Success with nothing to remove.
            when (val result = chatRepository.getMessages(chatUUID, limit, null)) {
                is UIResultWrapper.Error -> { HashSet() }
                is UIResultWrapper.Success -> {
                    val resultSet = HashSet<String>()
                    val newUuids = result.value.messages?.mapNotNull { it.uuid }?.toSet() ?: setOf()

                    // Example: currentUUIDs [a, b, c] checked against server UUIDs {a, c} yields
                    // {b}.
                    currentUUIDs.forEach { uuid ->
                        if (!newUuids.contains(uuid)) {
                            resultSet.add(uuid)
                        }
                    }

                    resultSet
                }
            }
        }
    }
}
