/*
 * Provides the report endpoints: one GET fetches the reasons for a subject, and four POSTs file a
 * report on a post, character, user or comment. Each report POST returns no body of interest
 * (Unit). Post and comment reports carry a uuid and a reason. Character and user reports use
 * snake_case keys and may add extra text.
 */
package com.zallelix.yodayo.rest.api.report

import com.zallelix.yodayo.rest.api.report.model.YoCharacterReport
import com.zallelix.yodayo.rest.api.report.model.YoCommentReport
import com.zallelix.yodayo.rest.api.report.model.YoPostReport
import com.zallelix.yodayo.rest.api.report.model.YoReportReasonsResponse
import com.zallelix.yodayo.rest.api.report.model.YoUserReport
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface YoReportApi {
    /**
     * subject is a ReportReasonSubject name.
     */
    @GET("v1/report_reasons")
    fun getReportsReasons(
        @Query("subject") subject: String
    ): Deferred<Response<YoReportReasonsResponse>>

    /**
     * Each report kind has its own path and its own body type, so a body of one kind cannot be
     * sent to another kind's endpoint.
     */
    @POST("v1/reports/posts")
    fun reportPost(@Body body: YoPostReport): Deferred<Response<Unit>>

    @POST("v1/reports/characters")
    fun reportCharacter(@Body body: YoCharacterReport): Deferred<Response<Unit>>

    @POST("v1/reports/users")
    fun reportUser(@Body body: YoUserReport): Deferred<Response<Unit>>

    @POST("v1/reports/comments")
    fun reportComment(@Body body: YoCommentReport): Deferred<Response<Unit>>
}
