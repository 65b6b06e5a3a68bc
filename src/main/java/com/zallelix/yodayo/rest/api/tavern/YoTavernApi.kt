/*
 * Declares the Retrofit endpoints for Tavern characters. These cover listing, categories, likes,
 * comments, search and create, edit and delete calls. Each call returns a Deferred that resolves
 * to a Retrofit Response, so the caller awaits it and checks success. Write calls return Unit,
 * which leaves only the status to inspect.
 */
package com.zallelix.yodayo.rest.api.tavern

import com.google.gson.JsonObject
import com.zallelix.yodayo.rest.api.tavern.model.YoCharacterCommentCreation
import com.zallelix.yodayo.rest.api.tavern.model.YoCharacterCommentsResponse
import com.zallelix.yodayo.rest.api.tavern.model.YoCharactersSearchRequest
import com.zallelix.yodayo.rest.api.tavern.model.YoTavernCharacter
import com.zallelix.yodayo.rest.api.tavern.model.YoTavernCharacterCategoriesResponse
import com.zallelix.yodayo.rest.api.tavern.model.YoTavernCharactersResponse
import com.zallelix.yodayo.ui.screens.tavern.characterCreation.CharacterCreationData

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface YoTavernApi {
    /**
     * Callers that omit thumbnail_width send 620. A null limit or offset leaves that parameter
     * out. Each category is sent as its own categories parameter, and an empty list adds none.
     */
    @GET("v1/characters")
    fun getNewCharacters(
        @Query("thumbnail_width") thumbnailWidth: Int = 620,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("include_nsfw") includeNSFW: Boolean,
        @Query("categories") categories: List<String>,
    ): Deferred<Response<YoTavernCharactersResponse>>

    @GET("v1/trending/characters")
    fun getTrendingCharacters(
        @Query("thumbnail_width") thumbnailWidth: Int = 620,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("include_nsfw") includeNSFW: Boolean,
        @Query("categories") categories: List<String>,
    ): Deferred<Response<YoTavernCharactersResponse>>

    /**
     * The interval string is passed through as given, with no checks here.
     */
    @GET("v1/top/characters")
    fun getTopCharacters(
        @Query("thumbnail_width") thumbnailWidth: Int = 620,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("include_nsfw") includeNSFW: Boolean,
        @Query("interval") interval: String,
        @Query("categories") categories: List<String>,
    ): Deferred<Response<YoTavernCharactersResponse>>

    /**
     * Neither the following list nor the liked list takes include_nsfw. The liked list names its
     * user by UUID in the path.
     */
    @GET("v1/characters/following")
    fun getFollowingCharacters(
        @Query("thumbnail_width") thumbnailWidth: Int = 620,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("categories") categories: List<String>,
    ): Deferred<Response<YoTavernCharactersResponse>>

    @GET("v1/users/{uuid}/characters/likes")
    fun getLikedCharacters(
        @Path("uuid") userUUID: String,
        @Query("thumbnail_width") thumbnailWidth: Int = 620,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("categories") categories: List<String>,
    ): Deferred<Response<YoTavernCharactersResponse>>

    @GET("v1/characters_categories")
    fun getCharactersCategories(
        @Query("include_nsfw") includeNSFW: Boolean,
    ): Deferred<Response<YoTavernCharacterCategoriesResponse>>

    /**
     * Like and unlike use PUT on separate routes, with no request body.
     */
    @PUT("v1/characters/{uuid}/like")
    fun likeCharacter(
        @Path("uuid") uuid: String,
    ): Deferred<Response<Unit>>

    @PUT("v1/characters/{uuid}/unlike")
    fun unlikeCharacter(
        @Path("uuid") uuid: String,
    ): Deferred<Response<Unit>>

    @GET("v1/characters/{uuid}")
    fun getCharacterByUUID(
        @Path("uuid") uuid: String,
    ): Deferred<Response<YoTavernCharacter>>

    @GET("v1/characters/{uuid}/comments")
    fun getCharactersComments(
        @Path("uuid") uuid: String,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
    ): Deferred<Response<YoCharacterCommentsResponse>>

    /**
     * The comment text goes in the body, and the path carries the UUID the caller gives.
     */
    @POST("v1/character_comments/{uuid}")
    fun createCharacterComment(
        @Path("uuid") uuid: String,
        @Body body: YoCharacterCommentCreation,
    ): Deferred<Response<Unit>>

    @HTTP(method = "DELETE", path = "v1/character_comments/{uuid}", hasBody = true)
    fun deleteCharacterComment(
        @Path("uuid") uuid: String,
        @Body body: JsonObject = JsonObject()
    ): Deferred<Response<Unit>>

    /**
     * The search criteria go in the body, while thumbnail width and the NSFW flag go in the query.
     */
    @POST("v1/search/characters")
    fun searchByCharacters(
        @Body body: YoCharactersSearchRequest,
        @Query("thumbnail_width") thumbnailWidth: Int = 620,
        @Query("include_nsfw") includeNSFW: Boolean,
    ): Deferred<Response<YoTavernCharactersResponse>>

    /**
     * The caller supplies the UUID in the path. Creating uses POST and editing uses PUT, and both
     * send the same CharacterCreationData body.
     */
    @POST("v1/characters/{uuid}")
    fun createCharacter(
        @Path("uuid") uuid: String,
        @Body body: CharacterCreationData,
    ): Deferred<Response<Unit>>

    @PUT("v1/characters/{uuid}")
    fun editCharacter(
        @Path("uuid") uuid: String,
        @Body body: CharacterCreationData,
    ): Deferred<Response<Unit>>

    @DELETE("v1/characters/{uuid}")
    fun deleteCharacter(
        @Path("uuid") uuid: String,
    ): Deferred<Response<Unit>>
}
