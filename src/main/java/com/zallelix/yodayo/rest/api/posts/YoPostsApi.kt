/*
 * Declares the Retrofit endpoints for a post's lifecycle, reactions, feeds and comments, all
 * addressed by the post uuid or by listing paths. Each method returns a Deferred wrapping a
 * Response, so callers await it in a coroutine and check the status themselves. The action calls
 * return Unit bodies. The three feed queries share width, offset/limit, offset_uuid and
 * include_nsfw parameters.
 */
package com.zallelix.yodayo.rest.api.posts

import com.zallelix.yodayo.rest.api.posts.model.YoPostCommentsResponse
import com.zallelix.yodayo.rest.api.posts.model.YoPostCreation
import com.zallelix.yodayo.rest.api.posts.model.YoPostEditing
import com.zallelix.yodayo.rest.api.posts.model.YoPostPreview
import com.zallelix.yodayo.rest.api.search.model.YoPaginatedPostsResponse

import java.util.ArrayList

import kotlin.Unit

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface YoPostsApi {

    /**
     * The uuid is part of the POST path, so the client supplies the new post's identifier, and the
     * reply carries no body.
     */
    @POST("v1/posts/{uuid}")
    fun createPost(
        @Path("uuid") uuid: String,
        @Body body: YoPostCreation
    ): Deferred<Response<Unit>>

    @DELETE("v1/posts/{uuid}")
    fun deletePost(
        @Path("uuid") uuid: String
    ): Deferred<Response<Unit>>

    @PUT("v1/posts/{uuid}/like")
    fun likePost(
        @Path("uuid") uuid: String
    ): Deferred<Response<Unit>>

    @PUT("v1/posts/{uuid}/unlike")
    fun unlikePost(
        @Path("uuid") uuid: String
    ): Deferred<Response<Unit>>

    @PUT("v1/posts/{uuid}/collect")
    fun collectPost(
        @Path("uuid") uuid: String
    ): Deferred<Response<Unit>>

    @PUT("v1/posts/{uuid}/uncollect")
    fun uncollectPost(
        @Path("uuid") uuid: String
    ): Deferred<Response<Unit>>

    /**
     * Uses the same path as createPost and getPostDetails, but with PUT and a body limited to
     * title, description, nsfw and hashtags.
     */
    @PUT("v1/posts/{uuid}")
    fun editPost(
        @Path("uuid") uuid: String,
        @Body body: YoPostEditing
    ): Deferred<Response<Unit>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so by default only
     * include_nsfw=false is sent.
     */
    @GET("v1/posts")
    fun getPosts(
        @Query("width") width: Int? = null,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("offset_uuid") lastUUID: String? = null,
        @Query("include_nsfw") includeNSFW: Boolean? = false
    ): Deferred<Response<ArrayList<YoPostPreview>>>

    /**
     * Width defaults to 1200, unlike the feed calls, where it is left out unless given.
     */
    @GET("v1/posts/{uuid}")
    fun getPostDetails(
        @Path("uuid") uuid: String,
        @Query("width") width: Int? = 1200
    ): Deferred<Response<YoPostPreview>>

    @GET("v1/posts/following")
    fun getFollowingPosts(
        @Query("width") width: Int? = null,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("offset_uuid") lastUUID: String? = null,
        @Query("include_nsfw") includeNSFW: Boolean? = false
    ): Deferred<Response<ArrayList<YoPostPreview>>>

    /**
     * Returns a YoPaginatedPostsResponse wrapper, while the other two feeds return a bare list.
     */
    @GET("v1/posts/recommended")
    fun getRecommendedPosts(
        @Query("width") width: Int? = null,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("offset_uuid") lastUUID: String? = null,
        @Query("include_nsfw") includeNSFW: Boolean? = false
    ): Deferred<Response<YoPaginatedPostsResponse>>

    /**
     * Takes no paging or width parameters.
     */
    @GET("v1/posts/{uuid}/comments")
    fun getPostComments(
        @Path("uuid") uuid: String
    ): Deferred<Response<YoPostCommentsResponse>>
}
