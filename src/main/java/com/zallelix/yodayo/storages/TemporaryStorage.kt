/*
 * Process-wide, in-memory state that lets screens learn of changes made elsewhere. It tracks
 * deleted posts, chats and characters, edited characters, and old-to-new chat ids after a restart.
 * It also holds chats created since start, pending text-to-image settings and cached SFW and NSFW
 * category lists. Because it is an object, the state lasts as long as the process and is never
 * persisted. Null ids are ignored by adders and read as not-found by queries.
 */
package com.zallelix.yodayo.storages

import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTextToImage
import com.zallelix.yodayo.rest.api.tavern.model.YoTavernCharacterCategoriesResponse
import com.zallelix.yodayo.rest.api.tavern.model.YoTavernCharacterCategory
import com.zallelix.yodayo.ui.model.tavern.UICharacter
import com.zallelix.yodayo.ui.model.tavern.getUserCharacterCategory
import com.zallelix.yodayo.ui.screens.tavern.userChaarcters.UserCharactersPublishStatus

object TemporaryStorage {
    private val deletedPosts = HashSet<String>()

    /**
     * Held from setPendingTextToImageSettings until clearPendingTextToImageSettings; a later set
     * replaces an earlier one.
     */
    private var pendingSettings: Pair<YoTextToImage, Boolean>? = null
    private var isUpdateRequested: Boolean = false

    /**
     * An empty list doubles as not-loaded, so needToLoadSfwCategories and needToLoadNsfwCategories
     * test emptiness.
     */
    private val categoriesSfw = ArrayList<YoTavernCharacterCategory>()
    private val categoriesNsfw = ArrayList<YoTavernCharacterCategory>()

    private val deletedChats = HashSet<String>()
    /**
     * Maps an old chat uuid to the uuid of the chat that replaced it.
     */
    private val restartedChat = HashMap<String, String>()
    private val newChats = HashSet<String>()

    private val deletedCharacters = HashSet<String>()
    private val charactersUpdates = HashMap<String, UICharacter>()
    private val newCharacters = HashMap<String, UICharacter>()

    fun isUpdateRequested(): Boolean {
        return isUpdateRequested
    }

    fun setUpdateRequested(isUpdateRequested: Boolean) {
        this.isUpdateRequested = isUpdateRequested
    }

    fun addDeletedPost(uuid: String?) {
        if (uuid == null) {
            return
        }

        deletedPosts.add(uuid)
    }

    fun isPostDeleted(uuid: String?): Boolean {
        if (uuid == null) {
            return false
        }

        return deletedPosts.contains(uuid)
    }


    fun setPendingTextToImageSettings(
        settings: Pair<YoTextToImage, Boolean>
    ) {
        pendingSettings = settings
    }

    fun getPendingTextToImageSettings(): Pair<YoTextToImage, Boolean>? {
        return pendingSettings
    }

    fun clearPendingTextToImageSettings() {
        pendingSettings = null
    }

    fun needToLoadSfwCategories(): Boolean {
        return categoriesSfw.isEmpty()
    }

    fun needToLoadNsfwCategories(): Boolean {
        return categoriesNsfw.isEmpty()
    }

    fun saveSfwCategory(categories: YoTavernCharacterCategoriesResponse) {
        // Clearing first makes each save replace the list rather than append. A null
        // characters_categories leaves it empty, so a reload is still requested.
        categoriesSfw.clear()
        categories.characters_categories?.let { categoriesSfw.addAll(it) }
    }

    fun saveNsfwCategory(categories: YoTavernCharacterCategoriesResponse) {
        categoriesNsfw.clear()
        categories.characters_categories?.let { categoriesNsfw.addAll(it) }
    }

    fun getCharactersCategories(nsfw: Boolean): ArrayList<YoTavernCharacterCategory> {
        // Returns the cached list itself, so a caller's changes alter what later callers get.
        return if (nsfw) categoriesNsfw else categoriesSfw
    }

    fun addDeletedChat(uuid: String?) {
        if (uuid == null) {
            return
        }

        // Dropping the id from newChats means a chat created and then deleted no longer keeps
        // needToRefreshChats true.
        newChats.remove(uuid)
        restartedChat.remove(uuid)

        deletedChats.add(uuid)
    }

    fun addRestartedChat(oldChatUUId: String, newChatUUID: String) {
        // Restarting the same old chat again overwrites the mapping. Chains are not followed: if A
        // became B and B became C, A still maps to B.
        restartedChat[oldChatUUId] = newChatUUID
    }

    fun isChatDeleted(uuid: String?): Boolean {
        if (uuid == null) {
            return false
        }

        return deletedChats.contains(uuid)
    }

    fun chatCreated(newChatUUID: String) {
        newChats.add(newChatUUID)
    }

    fun needToRefreshChats(): Boolean {
        // Stays true once any chat is created; newChats only shrinks when addDeletedChat removes
        // that chat's id.
        return newChats.isNotEmpty()
    }

    fun isChatRestarted(chatUUID: String?): String? {
        // Returns the replacement uuid, or null when the chat was never restarted or the id is
        // null.
        return chatUUID?.let { restartedChat[it] }
    }

    fun isCharacterHasUpdate(uuid: String?): UICharacter? {
        if (uuid == null) {
            return null
        }

        return charactersUpdates[uuid]
    }

    fun isCharacterStatusChanged(
        originalStatus: UserCharactersPublishStatus,
        uuid: String?
    ): Boolean {
        if (uuid == null) {
            return false
        }

        // No recorded update means the status is treated as unchanged.
        val update = charactersUpdates[uuid] ?: return false

        return update.getUserCharacterCategory() != originalStatus
    }


    fun addDeletedCharacter(uuid: String?) {
        if (uuid == null) {
            return
        }

        // Deleting a character discards its pending edit, so isCharacterHasUpdate then returns
        // null for it.
        charactersUpdates.remove(uuid)
        deletedCharacters.add(uuid)
    }

    fun isCharacterDeleted(uuid: String?): Boolean {
        if (uuid == null) {
            return false
        }

        return deletedCharacters.contains(uuid)
    }

    fun addUpdatedCharacter(character: UICharacter) {
        // A character without a uuid shares a single entry with every other uuid-less character,
        // each overwriting the last.
        charactersUpdates[character.uuid ?: ""] = character
    }

    fun addNewCharacter(character: UICharacter) {
        newCharacters[character.uuid ?: ""] = character
    }
}
