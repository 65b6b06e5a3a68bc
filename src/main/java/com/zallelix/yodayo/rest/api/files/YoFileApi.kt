/*
 * Retrofit declarations for photo endpoints: multipart uploads of generation and character photos,
 * a signed URL request for an input image, and deletion of a character photo. Each call returns a
 * Deferred Response that the caller awaits. A non-2xx status comes back inside the Response rather
 * than as an exception, so callers must check it.
 */
package com.zallelix.yodayo.rest.api.files

import com.zallelix.yodayo.rest.api.files.model.YoFileUploadResponse
import com.zallelix.yodayo.rest.api.files.model.YoImageInputFileUploadRequest
import com.zallelix.yodayo.rest.api.files.model.YoSignedUrlResponse
import kotlinx.coroutines.Deferred
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface YoFileApi {

    @Multipart
    @POST("v1/photos/{uuid}")
    fun uploadPhoto(
        @Path(value = "uuid") uuid: String,
        @Part img: MultipartBody.Part,
        @Part("photo_type") photoType: RequestBody,
        @Part("text_to_image_uuid") textToImageUUID: RequestBody? = null
    ): Deferred<Response<YoFileUploadResponse>>

    @POST("v1/text_to_images/input_photos/{uuid}")
    fun getSignedUrlForInputImage(
        @Path(value = "uuid") uuid: String,
        @Body payload: YoImageInputFileUploadRequest
    ): Deferred<Response<YoSignedUrlResponse>>

    @DELETE("v1/character_photos/{uuid}")
    fun deleteCharacterPhoto(
        @Path(value = "uuid") uuid: String,
    ): Deferred<Response<Unit>>

    /**
     * Width and height are sent as separate text parts next to the image, and a null
     * character_uuid is left out of the form.
     */
    @Multipart
    @POST("v1/character_photos/{uuid}")
    fun uploadCharacterPhoto(
        @Path(value = "uuid") uuid: String,
        @Part("character_uuid") character_uuid: RequestBody?,
        @Part img: MultipartBody.Part,
        @Part("photo_type") photoType: RequestBody,
        @Part("width") width: RequestBody,
        @Part("height") height: RequestBody,
    ): Deferred<Response<YoFileUploadResponse>>
}
