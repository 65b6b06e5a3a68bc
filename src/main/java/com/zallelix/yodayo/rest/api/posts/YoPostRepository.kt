/*
 * Covers feeds, post reactions, post authoring and impressions. Each one is a suspend wrapper that
 * awaits a deferred Retrofit response inside uiApiCall for data or uiApiAction for a Boolean
 * outcome. Post calls go to YoPostsApi and impression reports to YoImpressionsApi; both can be
 * injected along with the dispatcher. getRecommendedPosts alone reshapes its result, unwrapping a
 * paginated body into the same List<YoPostPreview> that the other feeds return, so callers can
 * treat every feed alike.
 */
package com.zallelix.yodayo.rest.api.posts

import com.zallelix.yodayo.rest.api.ApiFactory
import com.zallelix.yodayo.rest.api.impressions.YoImpressionsApi
import com.zallelix.yodayo.rest.api.impressions.model.YoImpressionsRequest
import com.zallelix.yodayo.rest.api.posts.model.YoPostCommentsResponse
import com.zallelix.yodayo.rest.api.posts.model.YoPostCreation
import com.zallelix.yodayo.rest.api.posts.model.YoPostEditing
import com.zallelix.yodayo.rest.api.posts.model.YoPostPreview
import com.zallelix.yodayo.rest.api.uiApiAction
import com.zallelix.yodayo.rest.api.uiApiCall
import com.zallelix.yodayo.ui.model.UIResultWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * impressionsApi is used only by registerImpressions; every other call goes through api.
 */
class YoPostRepository(
    val api: YoPostsApi = ApiFactory.postsApi,
    val impressionsApi: YoImpressionsApi = ApiFactory.impressionsApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Feeds take both offset and lastUUID; both are forwarded as given, and lastUUID may be null.
     */
    suspend fun getPosts(offset: Int, limit: Int, lastUUID: String?): UIResultWrapper<List<YoPostPreview>> =
        uiApiCall(dispatcher) { api.getPosts(offset = offset, limit = limit, lastUUID = lastUUID).await() }

    suspend fun getFollowingPosts(offset: Int, limit: Int, lastUUID: String?): UIResultWrapper<List<YoPostPreview>> =
        uiApiCall(dispatcher) { api.getFollowingPosts(offset = offset, limit = limit, lastUUID = lastUUID).await() }

    /**
     * The recommended list comes paginated; a page without posts is an empty list.
     */
    suspend fun getRecommendedPosts(offset: Int, limit: Int, lastUUID: String?): UIResultWrapper<List<YoPostPreview>> =
        when (val result = uiApiCall(dispatcher) {
            // Unlike the other feeds, this endpoint returns a wrapper object rather than the list
            // itself.
            api.getRecommendedPosts(offset = offset, limit = limit, lastUUID = lastUUID).await()
        }) {
            is UIResultWrapper.Success -> UIResultWrapper.Success(result.value.posts.orEmpty())
            is UIResultWrapper.Error -> result
        }

    /**
     * Like and unlike are separate endpoints here, whereas likeModel in the image repository
     * switches on a flag.
     */
    suspend fun likePost(uuid: String): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.likePost(uuid).await() }

    suspend fun unlikePost(uuid: String): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.unlikePost(uuid).await() }

    /**
     * Collect and uncollect mirror like and unlike: separate calls, each with a Boolean outcome.
     */
    suspend fun collectPost(uuid: String): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.collectPost(uuid).await() }

    suspend fun uncollectPost(uuid: String): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.uncollectPost(uuid).await() }

    /**
     * Tells the server these posts were seen in a feed.
     */
    suspend fun registerImpressions(postUUIDs: List<String>): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { impressionsApi.registerImpressions(YoImpressionsRequest(postUUIDs)).await() }

    /**
     * The new post is created under a caller-chosen uuid.
     */
    suspend fun createPost(uuid: String, post: YoPostCreation): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.createPost(uuid, post).await() }

    /**
     * Sends a YoPostEditing body for an existing post's uuid.
     */
    suspend fun editPost(uuid: String, post: YoPostEditing): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.editPost(uuid, post).await() }

    suspend fun getPostDetails(uuid: String): UIResultWrapper<YoPostPreview> =
        uiApiCall(dispatcher) { api.getPostDetails(uuid).await() }

    /**
     * All comments come in one YoPostCommentsResponse; no paging arguments are sent.
     */
    suspend fun getPostComments(uuid: String): UIResultWrapper<YoPostCommentsResponse> =
        uiApiCall(dispatcher) { api.getPostComments(uuid).await() }

    suspend fun deletePost(uuid: String): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.deletePost(uuid).await() }
}
