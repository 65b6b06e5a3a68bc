package com.zallelix.yodayo.rest.api.auth

import com.zallelix.yodayo.rest.api.auth.model.ConfirmEmailRequest
import com.zallelix.yodayo.rest.api.auth.model.ResendConfirmationCodeRequest
import com.zallelix.yodayo.rest.api.auth.model.SignInResponse
import com.zallelix.yodayo.rest.api.auth.model.SignInViaEmailRequest
import com.zallelix.yodayo.rest.api.auth.model.SignInWithGoogleRequest
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Sign-in answers set the cookies access_token, refresh_token and session_uuid; registration and
 * password reset live in YoUserApi.
 */
interface YoAuthApi {
    @POST("v1/auth/google")
    fun signInWithGoogle(@Body body: SignInWithGoogleRequest): Deferred<Response<SignInResponse>>

    @POST("v1/auth/email_login")
    fun signInViaEmail(@Body body: SignInViaEmailRequest): Deferred<Response<SignInResponse>>

    @POST("v1/auth/email_confirm")
    fun confirmEmail(@Body body: ConfirmEmailRequest): Deferred<Response<SignInResponse>>

    @POST("v1/auth/email_resend_code")
    fun resendConfirmationCode(@Body body: ResendConfirmationCodeRequest): Deferred<Response<Unit>>

    /**
     * The refresh token travels as its cookie; CookieInterceptor makes this call by itself on a 401.
     */
    @POST("v1/auth/refresh")
    fun refreshAccessToken(): Deferred<Response<SignInResponse>>

    @POST("v1/auth/logout")
    fun logout(): Deferred<Response<Unit>>
}
