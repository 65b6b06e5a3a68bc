/*
 * Retrofit declaration of the user endpoints, each addressed by a user uuid placed in the path.
 * Every method returns Deferred<Response<T>>, so callers await it and check the Response
 * themselves: a non-2xx reply arrives as a Response with no parsed body instead of an exception.
 * Nullable query arguments left at null are dropped from the URL, so the server's own defaults
 * apply, and Unit responses carry only a status.
 */
package com.zallelix.yodayo.rest.api.user

import com.zallelix.yodayo.rest.api.auth.model.SignUpViaEmailRequest
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoModelsResponse
import com.zallelix.yodayo.rest.api.posts.model.YoPostPreview
import com.zallelix.yodayo.rest.api.user.model.YoChangePasswordRequest
import com.zallelix.yodayo.rest.api.user.model.YoFollowersResponse
import com.zallelix.yodayo.rest.api.user.model.YoUserCollectedPostResponse
import com.zallelix.yodayo.rest.api.user.model.YoUserPreferences
import com.zallelix.yodayo.rest.api.user.model.YoUserProfilePersonaUpdateRequestBody
import com.zallelix.yodayo.rest.api.user.model.YoUserProfileSummary
import com.zallelix.yodayo.rest.api.user.model.YoUserStats
import com.zallelix.yodayo.rest.api.user.model.YoUsersCharactersResponse

import java.util.ArrayList

import kotlin.Unit

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface YoUserApi {
    /**
     * Takes no uuid argument but returns the same summary type as getUserProfile.
     */
    @GET("v1/users/me")
    fun getMyUserProfile(): Deferred<Response<YoUserProfileSummary>>

    @GET("v1/users/{uuid}")
    fun getUserProfile(@Path("uuid") uuid: String): Deferred<Response<YoUserProfileSummary>>

    /**
     * Shares its PUT path with editUserProfilePersona. Only the body differs: this call sends a
     * whole YoUserProfileSummary.
     */
    @PUT("v1/users/{uuid}")
    fun editUserProfile(
            @Path("uuid") uuid: String,
            @Body body: YoUserProfileSummary
    ): Deferred<Response<Unit>>

    /**
     * Same PUT as editUserProfile, but the body holds only the persona text and its enabled flag,
     * nested under a profile field.
     */
    @PUT("v1/users/{uuid}")
    fun editUserProfilePersona(
            @Path("uuid") uuid: String,
            @Body body: YoUserProfilePersonaUpdateRequestBody
    ): Deferred<Response<Unit>>

    @POST("v1/users/{uuid}/reset_password")
    fun changePassword(
            @Path("uuid") uuid: String,
            @Body body: YoChangePasswordRequest
    ): Deferred<Response<Unit>>

    @POST("v1/users/{uuid}/deactivate")
    fun deactivate(@Path("uuid") uuid: String): Deferred<Response<Unit>>

    @GET("v1/users/{uuid}/preferences")
    fun getUserPreferences(@Path("uuid") uuid: String): Deferred<Response<YoUserPreferences>>

    /**
     * Paging can use a numeric offset or the offset_uuid cursor taken from lastUUID. Either one is
     * omitted when null. include_nsfw defaults to false rather than null, so include_nsfw=false is
     * sent unless the caller passes null.
     */
    @GET("v1/users/{uuid}/posts")
    fun getUserPosts(
            @Path("uuid") uuid: String,
            @Query("width") width: Int? = null,
            @Query("offset") offset: Int? = null,
            @Query("limit") limit: Int? = null,
            @Query("offset_uuid") lastUUID: String? = null,
            @Query("include_nsfw") includeNSFW: Boolean? = false
    ): Deferred<Response<ArrayList<YoPostPreview>>>

    /**
     * characterStates is a list, which Retrofit sends as one character_state parameter per
     * element. For example, [a, b] gives character_state=a&character_state=b, and a null list
     * sends none.
     */
    @GET("v1/users/{uuid}/characters")
    fun getCharacters(
            @Path("uuid") uuid: String,
            @Query("thumbnail_width") width: Int? = null,
            @Query("offset") offset: Int? = null,
            @Query("limit") limit: Int? = null,
            @Query("include_nsfw") includeNSFW: Boolean? = false,
            @Query("visibility") visibility: String? = null,
            @Query("character_state") characterStates: List<String>? = null
    ): Deferred<Response<YoUsersCharactersResponse>>

    /**
     * Same parameters and result type as getUserPosts, without the offset_uuid cursor.
     */
    @GET("v1/users/{uuid}/likes")
    fun getLikedPosts(
            @Path("uuid") uuid: String,
            @Query("width") width: Int? = null,
            @Query("offset") offset: Int? = null,
            @Query("limit") limit: Int? = null,
            @Query("include_nsfw") includeNSFW: Boolean? = false
    ): Deferred<Response<ArrayList<YoPostPreview>>>

    /**
     * Collected posts are read from the notes path and come back as a wrapper response, not a bare
     * list.
     */
    @GET("v1/users/{uuid}/notes")
    fun getCollectedPosts(
            @Path("uuid") uuid: String,
            @Query("width") width: Int? = null,
            @Query("offset") offset: Int? = null,
            @Query("limit") limit: Int? = null,
            @Query("include_nsfw") includeNSFW: Boolean? = false
    ): Deferred<Response<YoUserCollectedPostResponse>>

    /**
     * Unlike the other list calls, paging, categories, model types and include_nsfw are all
     * required here. model_states defaults to published and thumbnail_width to 800. Each list
     * expands to repeated parameters, and an empty list sends none.
     */
    @GET("v1/users/{uuid}/models/likes")
    fun getFavoriteModels(
            @Path("uuid") uuid: String,
            @Query("model_types") modelTypes: List<String>,
            @Query("model_states") modelStates: String = "published",
            @Query("thumbnail_width") width: Int = 800,
            @Query("include_nsfw") includeNSFW: Boolean,
            @Query("categories") categories: List<String>,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int
    ): Deferred<Response<YoModelsResponse>>

    @GET("v1/users/{uuid}/social_stats")
    fun getUserStats(@Path("uuid") uuid: String): Deferred<Response<YoUserStats>>

    @GET("v1/users/{uuid}/followers")
    fun getUserFollowers(
            @Path("uuid") uuid: String,
            @Query("width") width: Int? = null,
            @Query("offset") offset: Int? = null,
            @Query("limit") limit: Int? = null
    ): Deferred<Response<YoFollowersResponse>>

    /**
     * Reuses YoFollowersResponse for the list of users this uuid follows.
     */
    @GET("v1/users/{uuid}/following")
    fun getFollowingUsers(
            @Path("uuid") uuid: String,
            @Query("width") width: Int? = null,
            @Query("offset") offset: Int? = null,
            @Query("limit") limit: Int? = null
    ): Deferred<Response<YoFollowersResponse>>

    /**
     * Email sign-up is posted under an existing user uuid.
     */
    @POST("v1/users/{uuid}/email_register")
    fun registerUserViaEmail(
            @Path("uuid") uuid: String,
            @Body body: SignUpViaEmailRequest
    ): Deferred<Response<Unit>>

    /**
     * These block and follow actions send no body, and their outcome is only the response status.
     */
    @POST("v1/users/{uuid}/block")
    fun block(@Path("uuid") uuid: String): Deferred<Response<Unit>>

    @POST("v1/users/{uuid}/unblock")
    fun unblock(@Path("uuid") uuid: String): Deferred<Response<Unit>>

    @POST("v1/users/{uuid}/follow")
    fun follow(@Path("uuid") uuid: String): Deferred<Response<Unit>>

    @POST("v1/users/{uuid}/unfollow")
    fun unfollow(@Path("uuid") uuid: String): Deferred<Response<Unit>>
}
