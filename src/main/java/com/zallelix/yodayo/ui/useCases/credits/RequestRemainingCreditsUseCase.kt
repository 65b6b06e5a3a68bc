package com.zallelix.yodayo.ui.useCases.credits

import com.zallelix.yodayo.rest.api.credits.YoCreditsRepository
import com.zallelix.yodayo.rest.api.credits.model.YoCreditsData
import com.zallelix.yodayo.storages.imageGenerationManager.ImageGenerationManager
import com.zallelix.yodayo.ui.model.UIResultWrapper

/**
 * The user's YoBeans balance. get also stores it for the image generation screen; getRaw only
 * returns it.
 */
class RequestRemainingCreditsUseCase(
    private val repository: YoCreditsRepository = YoCreditsRepository()
) {

    suspend fun getRaw(): UIResultWrapper<YoCreditsData> = repository.getRemainingCredits()

    suspend fun get(): UIResultWrapper<*> {
        val result = getRaw()
        if (result is UIResultWrapper.Success) {
            ImageGenerationManager.creditsData = result.value
            ImageGenerationManager.setRemainingCredits(result.value)
        }
        return result
    }
}
