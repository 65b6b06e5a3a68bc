/*
 * Wraps each image-generation endpoint in a suspend function that awaits the deferred Retrofit
 * response inside uiApiCall or uiApiAction and returns a UIResultWrapper instead of a raw
 * Response. Calls that return data go through uiApiCall. Calls that only act (cancel, delete,
 * like, ControlNet creation) go through uiApiAction and yield a Boolean result. A generation is
 * keyed by a uuid the caller chooses: the same request can be priced first, then started, then
 * read back through getImageInfo. The ControlNet calls are likewise keyed by a caller-supplied
 * uuid. The repository keeps no state between calls.
 */
package com.zallelix.yodayo.rest.api.imageGeneration

import com.zallelix.yodayo.rest.api.ApiFactory
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoControlNetProcess
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoControlNetProcessRequest
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoControlTypesResponse
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoImageGenerationPrice
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoImageGenerationProcessStatus
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoImageHistoryResponse
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoImagesRemoveRequest
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoModel
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoModelCategoriesResponse
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoModelsResponse
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoSamplingMethodsResponse
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTextToImage
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTextToImageRequest
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTopModelsPaginatedRequest
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoUpscalersResponse
import com.zallelix.yodayo.rest.api.search.model.YoPaginatedModelsResponse
import com.zallelix.yodayo.rest.api.uiApiAction
import com.zallelix.yodayo.rest.api.uiApiCall
import com.zallelix.yodayo.ui.model.UIResultWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Both the api and the dispatcher have defaults, so a caller can pass its own; the dispatcher is
 * handed to every uiApiCall and uiApiAction here.
 */
class YoImageGenerationRepository(
    val api: YoImageGenerationApi = ApiFactory.imageGenerationApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * resized asks for the 1200 px wide image the screens show; without it the server's own size
     * comes back (width 0).
     */
    suspend fun getImageInfo(uuid: String, resized: Boolean = true): UIResultWrapper<YoTextToImage> =
        uiApiCall(dispatcher) {
            // Both branches hit the same endpoint and differ only in the width argument, so the
            // resized path relies on the api method's default width.
            if (resized) api.getImageInfo(uuid).await() else api.getImageInfo(uuid, width = 0).await()
        }

    /**
     * A page of checkpoint models.
     */
    suspend fun getModels(limit: Int, offset: Int, includeNSFW: Boolean): UIResultWrapper<YoModelsResponse> =
        uiApiCall(dispatcher) { api.getModels(limit = limit, offset = offset, includeNSFW = includeNSFW).await() }

    /**
     * A page of spells (LoRA, textual inversion, LyCORIS) of the given categories.
     */
    suspend fun getSpells(
        categories: List<String>, limit: Int, offset: Int, includeNSFW: Boolean
    ): UIResultWrapper<YoModelsResponse> = uiApiCall(dispatcher) {
        // Each argument is passed by name and forwarded unchanged, including the categories list
        // as given.
        api.getSpells(includeNSFW = includeNSFW, categories = categories, limit = limit, offset = offset).await()
    }

    /**
     * The nsfw flag is passed positionally as the api method's only argument.
     */
    suspend fun getModelCategories(nsfw: Boolean): UIResultWrapper<YoModelCategoriesResponse> =
        uiApiCall(dispatcher) { api.getModelsCategories(nsfw).await() }

    /**
     * type may be null and is forwarded unchanged to getUpscalerMethods.
     */
    suspend fun getUpscalers(type: String?): UIResultWrapper<YoUpscalersResponse> =
        uiApiCall(dispatcher) { api.getUpscalerMethods(type).await() }

    suspend fun getSamplingMethods(): UIResultWrapper<YoSamplingMethodsResponse> =
        uiApiCall(dispatcher) { api.getSamplingMethods().await() }

    /**
     * lastUUID is the history paging key; it may be null and is passed through as is.
     */
    suspend fun getHistory(lastUUID: String?): UIResultWrapper<YoImageHistoryResponse> =
        uiApiCall(dispatcher) { api.getHistory(lastUUID = lastUUID).await() }

    /**
     * Takes the same request body as beginGenerationProcess, so the price is computed from the
     * very settings that would be generated.
     */
    suspend fun getPriceForGeneration(request: YoTextToImageRequest): UIResultWrapper<YoImageGenerationPrice> =
        uiApiCall(dispatcher) { api.getPriceForGeneration(request).await() }

    /**
     * Starts a generation under the client-made uuid; the worker then polls getImageInfo with it.
     */
    suspend fun beginGenerationProcess(uuid: String, request: YoTextToImageRequest): UIResultWrapper<YoImageGenerationProcessStatus> =
        uiApiCall(dispatcher) { api.beginGenerationProcess(uuid, request).await() }

    /**
     * Cancels the generation started under this uuid; only a Boolean outcome comes back because no
     * response body is used.
     */
    suspend fun cancelGenerationProcess(uuid: String): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.cancelGenerationProcess(uuid).await() }

    /**
     * Sends all uuids in one YoImagesRemoveRequest body, so a batch delete is a single call.
     */
    suspend fun deleteImages(uuids: List<String>): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.deleteImages(YoImagesRemoveRequest(uuids)).await() }

    suspend fun getModelByUUID(uuid: String): UIResultWrapper<YoModel> =
        uiApiCall(dispatcher) { api.getModelByUUID(uuid).await() }

    /**
     * One method covers both directions: like true calls likeModel and false calls unlikeModel,
     * each with the same uuid.
     */
    suspend fun likeModel(uuid: String, like: Boolean): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { if (like) api.likeModel(uuid).await() else api.unlikeModel(uuid).await() }

    /**
     * The available control types depend on the chosen model version; isControlTypeSupported
     * checks a type against the returned list.
     */
    suspend fun getControlNetTypes(includeNSFW: Boolean, modelVersionUUID: String): UIResultWrapper<YoControlTypesResponse> =
        uiApiCall(dispatcher) { api.getControlNetTypesForModel(includeNSFW, modelVersionUUID).await() }

    /**
     * Starts preprocessing under a caller-made uuid; getControlNetProcessInfo with the same uuid
     * then reads its state and output image.
     */
    suspend fun createControlNetProcess(uuid: String, request: YoControlNetProcessRequest): UIResultWrapper<Boolean> =
        uiApiAction(dispatcher) { api.createControlNetProcess(uuid, request).await() }

    suspend fun getControlNetProcessInfo(uuid: String): UIResultWrapper<YoControlNetProcess> =
        uiApiCall(dispatcher) { api.getControlNetProcessInfo(uuid).await() }

    /**
     * getTopModels and getHotModels share the same request and response types; only the endpoint
     * differs.
     */
    suspend fun getTopModels(request: YoTopModelsPaginatedRequest): UIResultWrapper<YoPaginatedModelsResponse> =
        uiApiCall(dispatcher) { api.getTopModels(request).await() }

    suspend fun getHotModels(request: YoTopModelsPaginatedRequest): UIResultWrapper<YoPaginatedModelsResponse> =
        uiApiCall(dispatcher) { api.getHotModels(request).await() }
}
