package com.zallelix.yodayo.rest.api.comments

import com.zallelix.yodayo.rest.api.comments.model.YoPostCommentCreation
import com.zallelix.yodayo.rest.api.posts.model.YoComment
import com.zallelix.yodayo.rest.api.posts.model.YoPostCommentsResponse
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Comments on posts: the caller chooses the new comment's uuid, as for posts.
 */
interface YoCommentsApi {

    /**
     * A reply names the comment it answers in parent_comment_uuid. Answers the created comment.
     */
    @POST("v1/comments/{uuid}")
    fun createComment(
        @Path("uuid") uuid: String,
        @Body body: YoPostCommentCreation
    ): Deferred<Response<YoComment>>

    @GET("v1/comments/{uuid}/replies")
    fun getReplies(
        @Path("uuid") uuid: String
    ): Deferred<Response<YoPostCommentsResponse>>

    @PUT("v1/comments/{uuid}/like")
    fun likeComment(
        @Path("uuid") uuid: String
    ): Deferred<Response<Unit>>

    @PUT("v1/comments/{uuid}/unlike")
    fun unlikeComment(
        @Path("uuid") uuid: String
    ): Deferred<Response<Unit>>

    @DELETE("v1/comments/{uuid}")
    fun deleteComment(
        @Path("uuid") uuid: String
    ): Deferred<Response<Unit>>
}
