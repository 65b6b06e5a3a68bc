/*
 * Exposes the tavern API for categories, character lists, likes, character edits, comments and
 * search as suspend functions that return UIResultWrapper. Reads go through uiApiCall, which
 * yields the response type. Writes such as like, create, edit and delete go through uiApiAction,
 * which yields a Boolean. Every call runs with the injected dispatcher, Dispatchers.IO by default,
 * and awaits the api method inside that wrapper.
 */
package com.zallelix.yodayo.rest.api.tavern

import com.zallelix.yodayo.rest.api.ApiFactory
import com.zallelix.yodayo.rest.api.search.model.YoPage
import com.zallelix.yodayo.rest.api.tavern.model.YoCharacterCommentCreation
import com.zallelix.yodayo.rest.api.tavern.model.YoCharacterCommentsResponse
import com.zallelix.yodayo.rest.api.tavern.model.YoCharactersSearchRequest
import com.zallelix.yodayo.rest.api.tavern.model.YoTavernCharacter
import com.zallelix.yodayo.rest.api.tavern.model.YoTavernCharacterCategoriesResponse
import com.zallelix.yodayo.rest.api.tavern.model.YoTavernCharactersResponse
import com.zallelix.yodayo.rest.api.uiApiAction
import com.zallelix.yodayo.rest.api.uiApiCall
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.screens.tavern.characterCreation.CharacterCreationData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.UUID

/**
 * api defaults to ApiFactory.tavernApi and is public; another YoTavernApi or dispatcher can be
 * passed in to send the calls elsewhere.
 */
class YoTavernRepository(
    val api: YoTavernApi = ApiFactory.tavernApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * includeNSFW is forwarded unchanged; each returned YoTavernCharacterCategory carries its own
     * nsfw flag.
     */
    suspend fun getCharactersCategories(includeNSFW: Boolean): UIResultWrapper<YoTavernCharacterCategoriesResponse> =
        uiApiCall(dispatcher) { api.getCharactersCategories(includeNSFW).await() }

    suspend fun getCharacterByUUID(uuid: String): UIResultWrapper<YoTavernCharacter> =
        uiApiCall(dispatcher) { api.getCharacterByUUID(uuid).await() }

    /**
     * The new, top, trending and following lists share this paging shape. Nullable limit and
     * offset are forwarded as given, and categories is sent unchanged, empty list included.
     */
    suspend fun getNewCharacters(
        limit: Int?, offset: Int?, includeNSFW: Boolean, categories: List<String>
    ): UIResultWrapper<YoTavernCharactersResponse> = uiApiCall(dispatcher) {
        api.getNewCharacters(limit = limit, offset = offset, includeNSFW = includeNSFW, categories = categories).await()
    }

    /**
     * interval is the string form of the period, e.g. YoRequestInterval.weekly.modelRequestValue,
     * which is "weekly".
     */
    suspend fun getTopCharacters(
        limit: Int?, offset: Int?, includeNSFW: Boolean, interval: String, categories: List<String>
    ): UIResultWrapper<YoTavernCharactersResponse> = uiApiCall(dispatcher) {
        api.getTopCharacters(limit = limit, offset = offset, includeNSFW = includeNSFW, interval = interval, categories = categories).await()
    }

    suspend fun getTrendingCharacters(
        limit: Int?, offset: Int?, includeNSFW: Boolean, categories: List<String>
    ): UIResultWrapper<YoTavernCharactersResponse> = uiApiCall(dispatcher) {
        api.getTrendingCharacters(limit = limit, offset = offset, includeNSFW = includeNSFW, categories = categories).await()
    }

    /**
     * Takes no includeNSFW flag, unlike the new, top and trending lists.
     */
    suspend fun getFollowingCharacters(
        limit: Int?, offset: Int?, categories: List<String>
    ): UIResultWrapper<YoTavernCharactersResponse> = uiApiCall(dispatcher) {
        api.getFollowingCharacters(limit = limit, offset = offset, categories = categories).await()
    }

    /**
     * userUUID names the user whose likes are listed and is passed positionally, before the named
     * paging arguments.
     */
    suspend fun getLikedCharacters(
        userUUID: String, limit: Int?, offset: Int?, categories: List<String>
    ): UIResultWrapper<YoTavernCharactersResponse> = uiApiCall(dispatcher) {
        api.getLikedCharacters(userUUID, limit = limit, offset = offset, categories = categories).await()
    }

    /**
     * Like and unlike report only the action result; the likes and liked fields of a character the
     * caller holds are not changed here.
     */
    suspend fun likeCharacter(uuid: String): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.likeCharacter(uuid).await() }

    suspend fun unlikeCharacter(uuid: String): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.unlikeCharacter(uuid).await() }

    /**
     * The caller names the new character.
     */
    suspend fun createCharacter(uuid: String, character: CharacterCreationData): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.createCharacter(uuid, character).await() }

    /**
     * Takes the same CharacterCreationData body as createCharacter; uuid names the character being
     * edited.
     */
    suspend fun editCharacter(uuid: String, character: CharacterCreationData): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.editCharacter(uuid, character).await() }

    suspend fun deleteCharacter(uuid: String): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.deleteCharacter(uuid).await() }

    /**
     * uuid, limit and offset are passed positionally, in that order.
     */
    suspend fun getCharactersComments(uuid: String, limit: Int?, offset: Int?): UIResultWrapper<YoCharacterCommentsResponse> =
        uiApiCall(dispatcher) { api.getCharactersComments(uuid, limit, offset).await() }

    /**
     * The new comment's uuid is chosen here and named in the path.
     */
    suspend fun createCharacterComment(characterUUID: String, text: String): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) {
            // The character's uuid travels in the body as character_uuid, separate from the
            // comment's uuid in the path; a repeated call sends a different path uuid.
            api.createCharacterComment(UUID.randomUUID().toString(), YoCharacterCommentCreation(characterUUID, text)).await()
        }

    /**
     * Takes the comment's own uuid, not the character's.
     */
    suspend fun deleteCharacterComment(uuid: String): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.deleteCharacterComment(uuid).await() }

    /**
     * query and page form the body through YoCharactersSearchRequest, while includeNSFW is passed
     * as its own argument; a null query is kept as null in the body.
     */
    suspend fun searchCharacters(query: String?, page: YoPage, includeNSFW: Boolean): UIResultWrapper<YoTavernCharactersResponse> =
        uiApiCall(dispatcher) { api.searchByCharacters(YoCharactersSearchRequest(query, page), includeNSFW = includeNSFW).await() }
}
