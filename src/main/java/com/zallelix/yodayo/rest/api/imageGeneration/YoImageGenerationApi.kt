/*
 * Retrofit declarations for the text-to-image backend. They start, cancel, price, inspect and
 * delete generations, page through history, and list models, spells, categories, samplers,
 * upscalers and ControlNet types. They also like models and search top and trending ones. Every
 * method returns an awaited Deferred Response, and Retrofit drops nullable query arguments left
 * null from the URL. Three functions share v1/models and differ only in the model types,
 * categories and featured filter they send.
 */
package com.zallelix.yodayo.rest.api.imageGeneration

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
import com.zallelix.yodayo.storages.imageGenerationManager.IGConstants
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface YoImageGenerationApi {

    /**
     * getPriceForGeneration posts the same YoTextToImageRequest body, so a request can be priced
     * with the payload used here.
     */
    @POST("v1/text_to_images/{uuid}")
    fun beginGenerationProcess(
        @Path(value = "uuid") uuid: String,
        @Body body: YoTextToImageRequest,
    ): Deferred<Response<YoImageGenerationProcessStatus>>

    /**
     * Only the generation uuid is needed, and the response has no body, so success is read from
     * the HTTP status alone.
     */
    @POST("v1/text_to_images/{uuid}/cancel")
    fun cancelGenerationProcess(
        @Path(value = "uuid") uuid: String,
    ): Deferred<Response<Unit>>

    @HTTP(method = "DELETE", path = "v1/text_to_images", hasBody = true)
    fun deleteImages(
        @Body request: YoImagesRemoveRequest,
    ): Deferred<Response<Unit>>

    /**
     * The width query value is always sent. It is 1200 unless the caller passes another value.
     */
    @GET("v1/text_to_images/{uuid}")
    fun getImageInfo(
        @Path(value = "uuid") uuid: String,
        @Query("width") width: Int = 1200,
    ): Deferred<Response<YoTextToImage>>

    @GET("v1/text_to_image_sampling_methods")
    fun getSamplingMethods(): Deferred<Response<YoSamplingMethodsResponse>>

    /**
     * This and getUpscalers call the same path. This one can filter by upscale_type, which is
     * omitted when null, and it decodes YoUpscalersResponse. getUpscalers sends no filter and
     * decodes into YoSamplingMethodsResponse.
     */
    @GET("v1/text_to_image_upscalers")
    fun getUpscalerMethods(
        @Query("upscale_type") upscaleType: String? = null,
    ): Deferred<Response<YoUpscalersResponse>>

    @GET("v1/text_to_image_upscalers")
    fun getUpscalers(): Deferred<Response<YoSamplingMethodsResponse>>

    /**
     * Both query values are required, so control types are always requested for one model version
     * with an explicit NSFW flag.
     */
    @GET("v1/controlnets/control_types")
    fun getControlNetTypesForModel(
        @Query("include_nsfw") includeNSFW: Boolean,
        @Query("model_version_uuid") modelVersionUUID: String,
    ): Deferred<Response<YoControlTypesResponse>>

    @GET("v1/controlnet_processors/{uuid}")
    fun getControlNetProcessInfo(
        @Path(value = "uuid") uuid: String,
    ): Deferred<Response<YoControlNetProcess>>

    @POST("v1/controlnet_processors/{uuid}")
    fun createControlNetProcess(
        @Path(value = "uuid") uuid: String,
        @Body request: YoControlNetProcessRequest,
    ): Deferred<Response<Unit>>

    /**
     * Two paging styles are offered, a numeric offset and an offset_uuid cursor. Any argument left
     * null is left out of the query.
     */
    @GET("v1/text_to_images")
    fun getHistory(
        @Query("width") width: Int? = null,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("offset_uuid") lastUUID: String? = null,
    ): Deferred<Response<YoImageHistoryResponse>>

    /**
     * Retrofit repeats a List query once per element. For example, modelTypes with entries a and b
     * becomes model_types=a&model_types=b. featured_rank_only defaults to true and is dropped only
     * when null is passed explicitly.
     */
    @GET("v1/models")
    fun getModels(
        @Query("model_types") modelTypes: List<String> = IGConstants.modelTypesForModels,
        @Query("model_states") modelStates: String = "published",
        @Query("width") width: Int = 800,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("include_nsfw") includeNSFW: Boolean,
        @Query("featured_rank_only") featureRankOnly: Boolean? = true,
    ): Deferred<Response<YoModelsResponse>>

    /**
     * This uses the same endpoint as getModels, but the caller must supply model types and
     * categories. Categories are also sent as repeated parameters.
     */
    @GET("v1/models")
    fun getModelsBaseRequest(
        @Query("model_types") modelTypes: List<String>,
        @Query("model_states") modelStates: String = "published",
        @Query("width") width: Int = 800,
        @Query("include_nsfw") includeNSFW: Boolean,
        @Query("categories") categories: List<String>,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("featured_rank_only") featureRankOnly: Boolean? = true,
    ): Deferred<Response<YoModelsResponse>>

    /**
     * This has the same parameters as getModelsBaseRequest, except that modelTypes defaults to
     * IGConstants.modelTypesForSpells.
     */
    @GET("v1/models")
    fun getSpells(
        @Query("model_types") modelTypes: List<String> = IGConstants.modelTypesForSpells,
        @Query("model_states") modelStates: String = "published",
        @Query("width") width: Int = 800,
        @Query("include_nsfw") includeNSFW: Boolean,
        @Query("categories") categories: List<String>,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("featured_rank_only") featureRankOnly: Boolean? = true,
    ): Deferred<Response<YoModelsResponse>>

    @GET("v1/models/{uuid}")
    fun getModelByUUID(
        @Path(value = "uuid") uuid: String,
    ): Deferred<Response<YoModel>>


    @GET("v1/model_categories")
    fun getModelsCategories(
        @Query("include_nsfw") includeNSFW: Boolean,
    ): Deferred<Response<YoModelCategoriesResponse>>

    /**
     * Like and unlike are separate PUT paths with no body, so the caller picks the endpoint for
     * the desired state instead of toggling.
     */
    @PUT("v1/models/{uuid}/like")
    fun likeModel(
        @Path(value = "uuid") uuid: String,
    ): Deferred<Response<Unit>>

    @PUT("v1/models/{uuid}/unlike")
    fun unlikeModel(
        @Path(value = "uuid") uuid: String,
    ): Deferred<Response<Unit>>

    @POST("v1/text_to_image_price")
    fun getPriceForGeneration(@Body body: YoTextToImageRequest): Deferred<Response<YoImageGenerationPrice>>

    /**
     * Top and trending search share the request body and response type and differ only in path.
     */
    @POST("v1/search/models/top")
    fun getTopModels(
        @Body requestBody: YoTopModelsPaginatedRequest
    ): Deferred<Response<YoPaginatedModelsResponse>>

    @POST("v1/search/models/trending")
    fun getHotModels(
        @Body requestBody: YoTopModelsPaginatedRequest
    ): Deferred<Response<YoPaginatedModelsResponse>>

}
