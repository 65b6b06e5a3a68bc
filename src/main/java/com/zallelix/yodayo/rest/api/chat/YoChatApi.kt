/*
 * Declares the Retrofit endpoints for chats and their messages: listing, creating, reading,
 * updating and deleting chats, paging through a chat's messages, and editing or deleting single
 * messages. Every method returns a Deferred Response, so callers await it and read both the status
 * and the body from the Response.
 */
package com.zallelix.yodayo.rest.api.chat

import com.zallelix.yodayo.rest.api.chat.model.YoChatConfigRequest
import com.zallelix.yodayo.rest.api.chat.model.YoChatCreationRequest
import com.zallelix.yodayo.rest.api.chat.model.YoChatLLMModelUpdate
import com.zallelix.yodayo.rest.api.chat.model.YoChatMessagesResponse
import com.zallelix.yodayo.rest.api.chat.model.YoChatPreview
import com.zallelix.yodayo.rest.api.chat.model.YoChatUserPersonaUpdate
import com.zallelix.yodayo.rest.api.chat.model.YoChatsResponse
import com.zallelix.yodayo.rest.api.chat.model.YoEditChatMessageRequest
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface YoChatApi {


    /**
     * Callers that leave out thumbnailWidth send 432. Retrofit omits null query values, so a null
     * limit or offsetUUID drops that parameter from the URL.
     */
    @GET("v1/chats")
    fun getChats(
        @Query("thumbnail_width") thumbnailWidth: Int = 432,
        @Query("limit") limit: Int?,
        @Query("offset_uuid") offsetUUID: String?
    ): Deferred<Response<YoChatsResponse>>

    /**
     * The caller supplies the chat UUID in the path, so the client picks the new chat's
     * identifier.
     */
    @POST("v1/chats/{uuid}")
    fun createChat(
        @Path("uuid") chatUUID: String,
        @Body body: YoChatCreationRequest
    ): Deferred<Response<Unit>>


    @GET("v1/chats/{uuid}")
    fun getChatByUUID(
        @Path("uuid") chatUUID: String
    ): Deferred<Response<YoChatPreview>>

    @GET("v1/chats/{uuid}/messages")
    fun getMessages(
        @Path("uuid") chatUUID: String,
        @Query("limit") limit: Int?,
        @Query("offset_uuid") offsetUUID: String?
    ): Deferred<Response<YoChatMessagesResponse>>


    /**
     * Uses the same method and path as updateUserPersonaForChat, so only the body type tells the
     * two requests apart.
     */
    @PUT("v1/chats/{uuid}")
    fun updateLLMModel(
        @Path("uuid") chatUUID: String,
        @Body body: YoChatLLMModelUpdate
    ): Deferred<Response<Unit>>

    @PUT("v1/chats/{uuid}")
    fun updateUserPersonaForChat(
        @Path("uuid") chatUUID: String,
        @Body body: YoChatUserPersonaUpdate
    ): Deferred<Response<Unit>>

    @DELETE("v1/chats/{uuid}")
    fun deleteChat(
        @Path("uuid") chatUUID: String
    ): Deferred<Response<Unit>>


    /**
     * Message endpoints are addressed by the message UUID alone, under v1/messages rather than
     * under a chat.
     */
    @DELETE("v1/messages/{uuid}")
    fun deleteMessage(@Path("uuid") messageUUID: String): Deferred<Response<Unit>>


    @PUT("v1/messages/{uuid}")
    fun editMessage(
        @Path("uuid") messageUUID: String,
        @Body body: YoEditChatMessageRequest
    ): Deferred<Response<Unit>>

    @PUT("v1/chats/{uuid}/configs")
    fun updateChatConfig(
        @Path("uuid") chatUUID: String,
        @Body body: YoChatConfigRequest
    ): Deferred<Response<Unit>>

}
