/*
 * Wraps YoCommentsApi for comment screens: creating a comment and reading replies return bodies
 * through uiApiCall, while likes, unlikes and deletes report only Success(true) or the Error
 * through uiApiAction.
 */
package com.zallelix.yodayo.rest.api.comments

import com.zallelix.yodayo.rest.api.ApiFactory
import com.zallelix.yodayo.rest.api.comments.model.YoPostCommentCreation
import com.zallelix.yodayo.rest.api.posts.model.YoComment
import com.zallelix.yodayo.rest.api.posts.model.YoPostCommentsResponse
import com.zallelix.yodayo.rest.api.uiApiAction
import com.zallelix.yodayo.rest.api.uiApiCall
import com.zallelix.yodayo.ui.model.UIResultWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.UUID

class YoCommentsRepository(
    val api: YoCommentsApi = ApiFactory.commentsApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * A new random UUID is made inside the block on each call and used as the comment's id in the
     * path, so a repeated call sends a different id each time.
     */
    suspend fun createComment(postUUID: String, text: String, parentCommentUUID: String?): UIResultWrapper<YoComment> =
        uiApiCall(dispatcher) {
            api.createComment(UUID.randomUUID().toString(), YoPostCommentCreation(postUUID, text, parentCommentUUID)).await()
        }

    /**
     * commentUUID is the comment whose replies are fetched.
     */
    suspend fun getReplies(commentUUID: String): UIResultWrapper<YoPostCommentsResponse> =
        uiApiCall(dispatcher) { api.getReplies(commentUUID).await() }

    suspend fun likeComment(uuid: String): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.likeComment(uuid).await() }

    suspend fun unlikeComment(uuid: String): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.unlikeComment(uuid).await() }

    suspend fun deleteComment(uuid: String): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.deleteComment(uuid).await() }
}
