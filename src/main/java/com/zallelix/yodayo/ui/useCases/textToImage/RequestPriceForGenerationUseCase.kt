/*
 * Asks the backend how many credits a generation would cost, based on the settings currently held
 * by ImageGenerationManager. The settings are read and sent on the IO dispatcher. Callers can
 * leave hires-fix out of the request and can include upscale settings when needed.
 */
package com.zallelix.yodayo.ui.useCases.textToImage

import com.zallelix.yodayo.rest.api.imageGeneration.YoImageGenerationRepository
import com.zallelix.yodayo.storages.imageGenerationManager.ImageGenerationManager
import com.zallelix.yodayo.ui.model.UIResultWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Request the price of generating an image based on its current settings
 */
class RequestPriceForGenerationUseCase(
    val repository: YoImageGenerationRepository = YoImageGenerationRepository()
) {

    val storage = ImageGenerationManager
    suspend fun request(
        includeHiresFixSettings: Boolean = true,
        includeUpscaleSettings: Boolean = false
    ): UIResultWrapper<Int> {
        return withContext(Dispatchers.IO) {

            val request =
                storage.getImageGenerationSettings(
                    includeUpscaleSettings = includeUpscaleSettings)

            // This runs after the settings are read, so it overrides whatever enable_hr value they
            // carried.
            if(!includeHiresFixSettings) request.enable_hr = false
            val response = repository.getPriceForGeneration(request = request)

            // A successful response with no credits value is reported as a price of 0.
            when (response) {
                is UIResultWrapper.Error -> UIResultWrapper.Error(response.error)
                is UIResultWrapper.Success -> UIResultWrapper.Success(
                    response.value.credits ?: 0)
            }
        }
    }
}
