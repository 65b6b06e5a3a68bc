/*
 * Moves image bytes between the device and the server. Remote images are downloaded fully into
 * memory with HttpURLConnection, then wrapped as a multipart part with a random UUID file name and
 * sent through YoFileApi. The img2img path works differently: it first asks the api for a signed
 * URL, then sends the bytes there through YoDirectFileApi. Every server call runs inside
 * BaseRepository.apiCall, and each ResultWrapper outcome is mapped to a UIResultWrapper. A success
 * that carries no body becomes an error via getBaseError.
 */
package com.zallelix.yodayo.rest.api.files

import androidx.compose.ui.geometry.Size
import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.ApiFactory
import com.zallelix.yodayo.rest.api.BaseRepository
import com.zallelix.yodayo.rest.api.ResultWrapper
import com.zallelix.yodayo.rest.api.files.model.YoFileUploadResponse
import com.zallelix.yodayo.rest.api.files.model.YoImageInputFileUploadRequest
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.postCreation.ImportedMediaType
import com.zallelix.yodayo.ui.model.postCreation.UIImportedMedia
import com.zallelix.yodayo.yoUtils.YoUtils
import com.zallelix.yodayo.yoUtils.getBaseError
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The defaults come from ApiFactory, and passing other instances replaces the clients and the
 * dispatcher handed to apiCall. downloadFile and uploadInputPhotoForImg2Img still switch to
 * Dispatchers.IO themselves, whatever dispatcher is passed.
 */
class YoFileRepository(
    val api: YoFileApi = ApiFactory.fileApi,
    val directApi: YoDirectFileApi = ApiFactory.directFileApi,
    internal val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Returns the whole response body as a byte array, or null when any exception occurs,
     * including a non-200 status. The full body is held in memory before returning.
     */
    suspend fun downloadFile(url: String): ByteArray? {
        return withContext(Dispatchers.IO) {
            var connection: HttpURLConnection? = null
            try {
                val urlConnection = URL(url)
                connection = urlConnection.openConnection() as HttpURLConnection
                // Any status other than 200 is thrown here and becomes null in the catch below.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    throw Exception("Failed to connect")
                }

                connection.inputStream.use { inputStream ->
                    val outputStream = ByteArrayOutputStream()
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // read returns -1 at end of stream. Only bytesRead bytes of the 1024-byte
                    // buffer are written, so a final read of 300 bytes adds 300 bytes, not 1024.
                    while (inputStream.read(buffer, 0, buffer.size).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    outputStream.toByteArray()
                }
            } catch (e: Exception) {
                null
            } finally {
                // Runs on both success and failure. connection is still null if URL parsing or
                // openConnection threw, so the safe call skips the disconnect.
                connection?.disconnect()
            }
        }
    }

    suspend fun downloadAndThenUploadPhoto(
        uuid: String,
        photo: String,
        type: String,
        textToImageUUID: String? = null
    ): UIResultWrapper<YoFileUploadResponse> {

        val image = downloadFile(photo)

        // A failed download returns the generic file_upload_error resource rather than a server
        // error.
        if (image == null) {
            return UIResultWrapper.Error(
                UIError(message = R.string.file_upload_error, details = null)
            )
        }

        val requestFile = image.toRequestBody("image/*".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("img", UUID.randomUUID().toString() + ".jpg", requestFile)
        val detailType = type.toRequestBody("text/plain".toMediaTypeOrNull())
        // A null textToImageUUID is passed to uploadPhoto as a null part.
        val textToImageUUIDRequest = textToImageUUID?.toRequestBody("text/plain".toMediaTypeOrNull())

        val response = BaseRepository.apiCall(dispatcher = dispatcher) {
            api.uploadPhoto(uuid, body, detailType, textToImageUUIDRequest).await()
        }

        return when (response) {
            is ResultWrapper.Success -> {
                // A Success with a null value is still reported as an error, built by
                // getBaseError.
                response.value?.let {
                    UIResultWrapper.Success(it)
                } ?: UIResultWrapper.Error(response.getBaseError())
            }
            is ResultWrapper.Error -> {
                UIResultWrapper.Error(response.error)
            }
        }
    }

    /**
     * Same upload as downloadAndThenUploadPhoto, but the caller supplies the bytes, and the
     * extension and media type come from mimeType.
     */
    suspend fun uploadPhotoV2(
        uuid: String,
        file: ByteArray,
        type: String,
        textToImageUUID: String? = null,
        mimeType: String?
    ): UIResultWrapper<YoFileUploadResponse> {

        var ending = "jpg"
        try {
            // The extension is the subtype, so "image/png" gives "png". A null mimeType gives
            // "jpg". A value without a slash makes get(1) throw, and the catch leaves "jpg".
            ending = mimeType?.split("/")?.get(1) ?: "jpg"
        } catch (e: Exception) {
              // do nothing
        }

        // A null mimeType becomes the string "null", which toMediaTypeOrNull cannot parse, so the
        // part then carries no content type.
        val requestFile = file.toRequestBody(mimeType.toString().toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("img", UUID.randomUUID().toString() + "." + ending, requestFile)
        val detailType = type.toRequestBody("text/plain".toMediaTypeOrNull())
        val textToImageUUIDRequest = textToImageUUID?.toRequestBody("text/plain".toMediaTypeOrNull())

        val response = BaseRepository.apiCall(dispatcher = dispatcher) {
            api.uploadPhoto(uuid, body, detailType, textToImageUUIDRequest).await()
        }

        return when (response) {
            is ResultWrapper.Success -> {
                response.value?.let {
                    UIResultWrapper.Success(it)
                } ?: UIResultWrapper.Error(response.getBaseError())
            }
            is ResultWrapper.Error -> {
                UIResultWrapper.Error(response.error)
            }
        }
    }

    /**
     * Makes two calls in order. It first requests a signed URL, declaring kind "image", the mime
     * type and the byte count, then sends the bytes to that URL through directUploadFile. It
     * yields true only when both calls succeed.
     */
    suspend fun uploadInputPhotoForImg2Img(
        uuid: String,
        file: ByteArray,
        mimeType: String?
    ): UIResultWrapper<Boolean> {
       return withContext(Dispatchers.IO) {
            val requestFile = file.toRequestBody(mimeType.toString().toMediaTypeOrNull())

            val response = BaseRepository.apiCall(dispatcher = dispatcher) {
                api.getSignedUrlForInputImage(uuid, YoImageInputFileUploadRequest("image", mimeType.toString(), file.size)).await()
            }

            when (response) {
                is ResultWrapper.Success -> {
                    // A success response without signed_url leaves the withContext block early
                    // with the getBaseError result, and nothing is uploaded.
                    val signedUrl = response.value?.signed_url ?: return@withContext UIResultWrapper.Error(response.getBaseError())
                    directUploadFile(
                        url = signedUrl,
                        fileSize = file.size,
                        file = requestFile
                    )
                }
                is ResultWrapper.Error -> {
                    UIResultWrapper.Error(response.error)
                }
            }
        }
    }

    /**
     * The header value is "0," followed by the byte count, so 2048 bytes gives "0,2048". The
     * response body is ignored, and any success maps to true.
     */
    suspend fun directUploadFile(
        url: String,
        fileSize: Int,
        file: RequestBody
    ): UIResultWrapper<Boolean> {
        val response = BaseRepository.apiCall(dispatcher = dispatcher) {
            directApi.uploadFile(
                url = url,
                sizeHeader = "0,$fileSize",
                file = file
            ).await()
        }

        return when (response) {
            is ResultWrapper.Success -> {
                UIResultWrapper.Success(true)
            }
            is ResultWrapper.Error -> {
                UIResultWrapper.Error(response.error)
            }
        }
    }

    suspend fun deleteCharacterPhoto(
        uuid: String?
    ): UIResultWrapper<Boolean> {

        // A null or empty uuid counts as success without any network call.
        if(uuid.isNullOrEmpty()) {
            return UIResultWrapper.Success(true)
        }

        val response = BaseRepository.apiCall(dispatcher = dispatcher) {
            api.deleteCharacterPhoto(uuid).await()
        }

        return when (response) {
            is ResultWrapper.Success -> {
                UIResultWrapper.Success(true)
            }
            is ResultWrapper.Error -> {
                UIResultWrapper.Error(response.error)
            }
        }
    }

    /**
     * The image comes either from media.link, which is downloaded, or from media.byteArray. Width
     * and height are sent as text parts next to the image.
     */
    suspend fun uploadCharacterPhoto(
        characterUUID: String?,
        mediaType: ImportedMediaType,
        media: UIImportedMedia
    ): UIResultWrapper<YoFileUploadResponse> {

        var height = 0
        var width = 0
        val image = if(media.link != null) {
            // For links, the size is read only from the URL. The pair gives width first, then
            // height, and if extraction returns null both stay 0.
            YoUtils.extractImageSizeFromGoogleUrl(media.link)?.let {
                width = it.first
                height = it.second
            }
            downloadFile(media.link!!)
                ?: return UIResultWrapper.Error(
                    UIError(message = R.string.file_upload_error, details = null)
                )
        } else {
            // Float sizes are truncated, so 1023.9 becomes 1023. A missing size sends 0.
            height = media.size?.height?.toInt() ?: 0
            width = media.size?.width?.toInt() ?: 0
            media.byteArray
        }

        var ending = "jpg"
        try {
            ending = media.mimeType?.split("/")?.get(1) ?: "jpg"
        } catch (e: Exception) {
            // do nothing
        }

        val requestFile = image!!.toRequestBody(media.mimeType.toString().toMediaTypeOrNull() ?: "image/*".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("img", UUID.randomUUID().toString() + "." + ending, requestFile)
        // CHARACTER_AVATAR is sent as "thumbnail" and CHARACTER_BACKGROUND as "background". Every
        // other type is sent as "character".
        val detailType = when(mediaType) {
            ImportedMediaType.CHARACTER_AVATAR -> "thumbnail".toRequestBody("text/plain".toMediaTypeOrNull())
            ImportedMediaType.CHARACTER_BACKGROUND -> "background".toRequestBody("text/plain".toMediaTypeOrNull())
            else -> "character".toRequestBody("text/plain".toMediaTypeOrNull())
        }
        val characterUUIDRequest = characterUUID?.toRequestBody("text/plain".toMediaTypeOrNull())
        val imageHeight = height.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val imageWidth = width.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        val response = BaseRepository.apiCall(dispatcher = dispatcher) {
            // The first argument is a new UUID generated on every call. characterUUID travels
            // separately as a part, which may be null.
            api.uploadCharacterPhoto(UUID.randomUUID().toString(), characterUUIDRequest, body, detailType, imageWidth, imageHeight).await()
        }

        return when (response) {
            is ResultWrapper.Success -> {
                response.value?.let {
                    UIResultWrapper.Success(it)
                } ?: UIResultWrapper.Error(response.getBaseError())
            }
            is ResultWrapper.Error -> {
                UIResultWrapper.Error(response.error)
            }
        }
    }
}
