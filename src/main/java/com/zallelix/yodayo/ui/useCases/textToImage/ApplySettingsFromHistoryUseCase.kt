package com.zallelix.yodayo.ui.useCases.textToImage

import com.zallelix.yodayo.rest.api.imageGeneration.YoImageGenerationRepository
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTextToImage
import com.zallelix.yodayo.services.generationWorker.TextToImageWorkerManager
import com.zallelix.yodayo.storages.imageGenerationManager.ImageGenerationManager
import com.zallelix.yodayo.ui.model.UIResultWrapper

/**
 * Puts the generation screen into the state of an earlier image: its full record is read again
 * (history items may be partial), its checkpoint is looked up among the loaded models, and the
 * settings are applied. When the image itself is shown, a running generation is stopped first so
 * its result does not replace it.
 */
class ApplySettingsFromHistoryUseCase(
    private val workerManager: TextToImageWorkerManager,
    private val repository: YoImageGenerationRepository
) {

    suspend fun apply(textToImage: YoTextToImage, withImage: Boolean, applySeedFromTextToImage: Boolean) {
        val full = textToImage.uuid?.let { uuid ->
            (repository.getImageInfo(uuid) as? UIResultWrapper.Success)?.value
        } ?: textToImage
        val models = ImageGenerationManager.getCurrentStateForUI().modelsContainer.models
        val model = models.firstOrNull { model ->
            model.raw.name == full.model || model.raw.model_versions?.any { it.name == full.model } == true
        }
        if (withImage) workerManager.stopWorker()
        ImageGenerationManager.applyStateFromTextToImage(full, withImage, applySeedFromTextToImage, model)
    }
}
