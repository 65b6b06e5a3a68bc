/*
 * Turns each search or ranking endpoint into a suspend call that awaits its deferred response
 * inside uiApiCall and returns a UIResultWrapper. Every method takes a caller-built paginated
 * request and forwards it unchanged, so paging state lives with the caller, not here. Post
 * searches, hashtag searches, model search and generation history each map to their own response
 * type.
 */
package com.zallelix.yodayo.rest.api.search

import com.zallelix.yodayo.rest.api.ApiFactory
import com.zallelix.yodayo.rest.api.search.model.YoHashTagsSearchResponse
import com.zallelix.yodayo.rest.api.search.model.YoPaginatedGenHistoryResponse
import com.zallelix.yodayo.rest.api.search.model.YoPaginatedModelsResponse
import com.zallelix.yodayo.rest.api.search.model.YoPaginatedModelsSearchRequest
import com.zallelix.yodayo.rest.api.search.model.YoPaginatedPostsResponse
import com.zallelix.yodayo.rest.api.search.model.YoPaginatedSearchRequest
import com.zallelix.yodayo.rest.api.uiApiCall
import com.zallelix.yodayo.ui.model.UIResultWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Both the api and the dispatcher have defaults; the dispatcher is passed to every uiApiCall.
 */
class YoSearchRepository(
    val api: YoSearchApi = ApiFactory.searchApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Top and trending post searches share the request and response types; only the endpoint
     * differs.
     */
    suspend fun searchByTopPosts(request: YoPaginatedSearchRequest): UIResultWrapper<YoPaginatedPostsResponse> =
        uiApiCall(dispatcher) { api.searchByTopPostsHistory(requestBody = request).await() }

    suspend fun searchByTrendingPosts(request: YoPaginatedSearchRequest): UIResultWrapper<YoPaginatedPostsResponse> =
        uiApiCall(dispatcher) { api.searchByTrendingPostsHistory(requestBody = request).await() }

    suspend fun searchByPosts(request: YoPaginatedSearchRequest): UIResultWrapper<YoPaginatedPostsResponse> =
        uiApiCall(dispatcher) { api.searchByPosts(requestBody = request).await() }

    /**
     * searchByHashTags and getTrendingHashTags take the same request type and return the same
     * hashtag list.
     */
    suspend fun searchByHashTags(request: YoPaginatedSearchRequest): UIResultWrapper<YoHashTagsSearchResponse> =
        uiApiCall(dispatcher) { api.searchByHashTags(request).await() }

    suspend fun getTrendingHashTags(request: YoPaginatedSearchRequest): UIResultWrapper<YoHashTagsSearchResponse> =
        uiApiCall(dispatcher) { api.getTrendingHashTags(request).await() }

    /**
     * Model search takes YoPaginatedModelsSearchRequest, unlike the other searches here.
     */
    suspend fun searchModels(request: YoPaginatedModelsSearchRequest): UIResultWrapper<YoPaginatedModelsResponse> =
        uiApiCall(dispatcher) { api.searchByModels(requestBody = request).await() }

    /**
     * Searches the user's generation history with the common paginated request.
     */
    suspend fun searchImageGenHistory(request: YoPaginatedSearchRequest): UIResultWrapper<YoPaginatedGenHistoryResponse> =
        uiApiCall(dispatcher) { api.searchByImageGenHistory(requestBody = request).await() }
}
