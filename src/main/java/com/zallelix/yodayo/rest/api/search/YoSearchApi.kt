/*
 * Declares the Retrofit search endpoints for posts, models, image generation history and hashtags.
 * Every call is a POST whose body carries the paging request, and each returns a Deferred that
 * resolves to a Retrofit Response. The caller awaits it and checks whether it succeeded.
 */
package com.zallelix.yodayo.rest.api.search

import com.zallelix.yodayo.rest.api.search.model.YoHashTagsSearchResponse
import com.zallelix.yodayo.rest.api.search.model.YoPaginatedGenHistoryResponse
import com.zallelix.yodayo.rest.api.search.model.YoPaginatedModelsResponse
import com.zallelix.yodayo.rest.api.search.model.YoPaginatedModelsSearchRequest
import com.zallelix.yodayo.rest.api.search.model.YoPaginatedPostsResponse
import com.zallelix.yodayo.rest.api.search.model.YoPaginatedSearchRequest

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface YoSearchApi {

    /**
     * The three post searches send include_nsfw=false unless the caller passes true.
     */
    @POST("v1/search/posts/trending")
    fun searchByTrendingPostsHistory(
        @Query("include_nsfw") includeNSFW: Boolean = false,
        @Body requestBody: YoPaginatedSearchRequest,
    ): Deferred<Response<YoPaginatedPostsResponse>>

    @POST("v1/search/posts/top")
    fun searchByTopPostsHistory(
        @Query("include_nsfw") includeNSFW: Boolean = false,
        @Body requestBody: YoPaginatedSearchRequest,
    ): Deferred<Response<YoPaginatedPostsResponse>>

    @POST("v1/search/posts")
    fun searchByPosts(
        @Query("include_nsfw") includeNSFW: Boolean = false,
        @Body requestBody: YoPaginatedSearchRequest,
    ): Deferred<Response<YoPaginatedPostsResponse>>

    /**
     * The model, generation history and hashtag searches send no include_nsfw parameter at all.
     */
    @POST("v1/search/models")
    fun searchByModels(
        @Body requestBody: YoPaginatedModelsSearchRequest,
    ): Deferred<Response<YoPaginatedModelsResponse>>

    @POST("v1/search/text_to_images")
    fun searchByImageGenHistory(
        @Body requestBody: YoPaginatedSearchRequest,
    ): Deferred<Response<YoPaginatedGenHistoryResponse>>

    @POST("v1/search/hashtags")
    fun searchByHashTags(
        @Body requestBody: YoPaginatedSearchRequest,
    ): Deferred<Response<YoHashTagsSearchResponse>>

    /**
     * Uses the same paging body as the hashtag search, but posts to the top-hashtags route.
     */
    @POST("v1/search/hashtags/top")
    fun getTrendingHashTags(
        @Body requestBody: YoPaginatedSearchRequest,
    ): Deferred<Response<YoHashTagsSearchResponse>>
    
}
