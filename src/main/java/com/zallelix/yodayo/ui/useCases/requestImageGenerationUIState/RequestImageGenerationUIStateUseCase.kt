/*
 * Prepares the image-generation screen state on the IO dispatcher before it is shown. request
 * reads the current state from ImageGenerationManager and makes sure spells and models are loaded,
 * checking both in parallel. It then refreshes credits when needed and applies, then clears, any
 * pending text-to-image settings held in TemporaryStorage. Next it fills in missing upscalers,
 * enhance upscalers and sampling methods, and reloads info for the last generated image when the
 * state asks for it. All remote calls share one YoImageGenerationRepository and write their
 * results back into the storage.
 */
package com.zallelix.yodayo.ui.useCases.requestImageGenerationUIState

import com.zallelix.yodayo.rest.api.imageGeneration.YoImageGenerationRepository
import com.zallelix.yodayo.services.generationWorker.TextToImageWorkerManager
import com.zallelix.yodayo.storages.TemporaryStorage
import com.zallelix.yodayo.storages.imageGenerationManager.IGUiStateStructure
import com.zallelix.yodayo.storages.imageGenerationManager.ImageGenerationManager
import com.zallelix.yodayo.storages.imageGenerationManager.hasGeneratedImage
import com.zallelix.yodayo.storages.imageGenerationManager.model.hasSamplingMethods
import com.zallelix.yodayo.storages.imageGenerationManager.model.hasUpscalers
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModelsContainer
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorSpellsContainer
import com.zallelix.yodayo.ui.useCases.credits.RequestRemainingCreditsUseCase
import com.zallelix.yodayo.ui.useCases.textToImage.ApplySettingsFromHistoryUseCase
import com.zallelix.yodayo.ui.useCases.textToImage.RequestLoraModelsUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class RequestImageGenerationUIStateUseCase(
    val modelsUseCase: RequestLoraModelsUseCase,
    val workerManager: TextToImageWorkerManager,
    val storage: ImageGenerationManager
) {

    /**
     * Created once per use-case instance and reused by every remote call here, including the
     * settings applied from history.
     */
    private val genRepository = YoImageGenerationRepository()

    suspend fun request(nsfw: Boolean, includeNSFWSpells: Boolean, forceRequestCredits: Boolean): UIResultWrapper<IGUiStateStructure> {
        return withContext(Dispatchers.IO) {
            val curState = storage.getCurrentStateForUI()

            // Both checks start before either is awaited, so they run concurrently; if both return
            // an Error, the spells error is returned because it is checked first.
            val checkSpellsDeferred = async { checkSpells(curState.spellsContainer) }
            val checkModelsDeferred = async { checkModels(curState.modelsContainer) }
            val checkSpellsResult = checkSpellsDeferred.await()
            val checkModelsResult = checkModelsDeferred.await()
            if (checkSpellsResult is UIResultWrapper.Error) {
                return@withContext checkSpellsResult
            }
            if (checkModelsResult is UIResultWrapper.Error) {
                return@withContext checkModelsResult
            }

            // An Error from the credits request ends the whole request. The image-info and
            // upscaler results further down are handled differently: their failures are ignored.
            if (curState.needToRequestCredits() || forceRequestCredits) {
                val res = RequestRemainingCreditsUseCase().get()
                if (res is UIResultWrapper.Error) {
                    return@withContext res
                }
            }

            //Apply pending settings on demand
            TemporaryStorage.getPendingTextToImageSettings()?.let {
                val applySettingsUseCase = ApplySettingsFromHistoryUseCase(workerManager, genRepository)
                applySettingsUseCase.apply(it.first, it.second, true)
                // Cleared only after applying, so the same pending settings are not applied again
                // on the next request.
                TemporaryStorage.clearPendingTextToImageSettings()
            }


            //Init upscalers

            if (!storage.currentUpscaleSettings.hasUpscalers) {
                // These jobs are not awaited, but withContext waits for its child coroutines, so
                // request returns only after they finish. An Error result only skips saving. The
                // string selects the upscale list and null the enhance list, and the same value is
                // passed to saveUpscalers.
                async { requestUpscalers("upscaler") }
            }
            if (!storage.currentEnhanceSettings.hasUpscalers) {
                async { requestUpscalers(null) }
            }
            //Init sampling methods
             if (!storage.currentSettings.hasSamplingMethods) {
                 async { requestSamplingMethods() }
             }


            // With no generated image, or an image that does not need reloading, the stored state
            // is returned as is.
            if (!curState.hasGeneratedImage || !curState.generation.needToReloadImage()) {
                return@withContext UIResultWrapper.Success(curState)
            }
            val imageId =
                curState.generation.textToImageUUID
                    ?: return@withContext UIResultWrapper.Success(
                        curState
                    )
            // If fetching the info fails, the state is still returned as Success, without the
            // refreshed image data.
            val imageInfoRes = genRepository.getImageInfo(imageId)
            if (imageInfoRes is UIResultWrapper.Success) {
                storage.applyImageDataFromTextToImage(imageInfoRes.value)
            }
            return@withContext UIResultWrapper.Success(curState)
        }
    }

    private suspend fun checkModels(modelsContainer: UIImageGeneratorModelsContainer): UIResultWrapper<Boolean> {
        // Returns at once when storage reports the models are already initialised.
        if (!storage.needToInitModels()) {
            return UIResultWrapper.Success(true)
        }
        modelsUseCase.loadModels()
        return UIResultWrapper.Success(true)
    }

    private suspend fun checkSpells(spellsContainer: UIImageGeneratorSpellsContainer): UIResultWrapper<Boolean> {
        if (!storage.needToInitSpells()) {
            return UIResultWrapper.Success(true)
        }
        val nsfw = UserLocalManager.includeNSFW()
        UserLocalManager.includeNSFWSpells()
        // Categories are requested with the NSFW preference read from UserLocalManager.
        val categoriesRes = genRepository.getModelCategories(nsfw)
        // A failed categories request leaves the container unchanged, but spells are still loaded
        // and Success is returned.
        if (categoriesRes is UIResultWrapper.Success) {
            spellsContainer.initCategories(categoriesRes.value)
        }
        modelsUseCase.loadSpells()
        RequestRemainingCreditsUseCase().get()
        return UIResultWrapper.Success(true)
    }

    private suspend fun requestUpscalers(upscalerType: String?) {
        val upscalersRes = genRepository.getUpscalers(upscalerType)
        if (upscalersRes is UIResultWrapper.Success) {
            storage.saveUpscalers(upscalerType, upscalersRes.value)
        }
    }

    private suspend fun requestSamplingMethods() {
        val methodsRes = genRepository.getSamplingMethods()
        // On failure nothing is saved and no error is reported to the caller.
        if (methodsRes is UIResultWrapper.Success) {
            storage.saveSamplingMethods(methodsRes.value)
        }
    }
}
