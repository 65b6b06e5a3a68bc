package com.zallelix.yodayo.rest.api.files

import kotlinx.coroutines.Deferred
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Url

interface YoDirectFileApi {
    /**
     * Puts the bytes to a signed storage URL; the header gives the allowed size range "min,max".
     */
    @PUT
    fun uploadFile(
        @Url url: String,
        @Header("x-goog-content-length-range") sizeHeader: String,
        @Body file: RequestBody
    ): Deferred<Response<Unit>>
}
