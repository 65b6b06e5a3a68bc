package com.zallelix.yodayo.storages.imageGenerationManager

import com.zallelix.yodayo.rest.api.credits.model.YoCreditsData
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoPriorityType
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTextToImage
import com.zallelix.yodayo.storages.imageGenerationManager.model.IGEnhanceSettings
import com.zallelix.yodayo.storages.imageGenerationManager.model.IGSettings
import com.zallelix.yodayo.storages.imageGenerationManager.model.IGStatus
import com.zallelix.yodayo.storages.imageGenerationManager.model.currentResolutionAsText
import com.zallelix.yodayo.storages.imageGenerationManager.model.newResolutionWithScaleAsTex
import com.zallelix.yodayo.storages.imageGenerationManager.model.getScaleValue
import com.zallelix.yodayo.storages.imageGenerationManager.model.denoisingStrengthValue
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationControlNet
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationProgress
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationSwitch
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorHiresFixSettings
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorImg2Img
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModelsContainer
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorNegativePrompt
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorPrompt
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorSpellsContainer

/**
 * Mutable generation UI state. isCreditUpdateRequired starts true, so credits are requested before
 * any update arrives. Only updateCredits clears it.
 */
class IGUiStateStructure(
    var status: IGStatus = IGStatus(),

    var isCreditUpdateRequired: Boolean = true,
    var credits: Int = 0,
    var hasUnlimitedGeneration: Boolean = false,

    val generation: UIImageGenerationProgress,
    val prompt: UIImageGeneratorPrompt,
    val negativePrompt: UIImageGeneratorNegativePrompt,
    val image2image: UIImageGeneratorImg2Img,
    val controlNet: UIImageGenerationControlNet,
    val modelsContainer: UIImageGeneratorModelsContainer,
    val spellsContainer: UIImageGeneratorSpellsContainer,
    val hiresFix: UIImageGeneratorHiresFixSettings,
    val priority: UIImageGenerationSwitch,
) {

    fun processGenerationResult(textToImage: YoTextToImage) {
        generation.setResult(textToImage)
        status.stopGeneration()
    }

    fun setPriority(priorityType: YoPriorityType) {
        priority.setPriorityType(priorityType)
    }

    fun updateCredits(creditsData: YoCreditsData) {
        // The flag clears even when fields are null. Missing credits count as 0, and a missing
        // unlimited flag counts as false.
        isCreditUpdateRequired = false
        credits = creditsData.remaining_credits ?: 0
        hasUnlimitedGeneration = creditsData.has_unlimited_image_gen ?: false
    }

    fun applyHiresFixSettings(currentSettings: IGSettings, hiresFixSettings: IGEnhanceSettings) {
        // The summary reads "Upscale: <current> -> <scaled>    HS: <steps>  DS: <denoising>",
        // built from the current resolution and the enhance settings.
        if (hiresFixSettings.enable) {
            hiresFix.enableSettings(
                "On",
                "Upscale: ${currentSettings.currentResolutionAsText} -> ${
                    currentSettings.newResolutionWithScaleAsTex(
                        hiresFixSettings.getScaleValue
                    )
                }    HS: ${hiresFixSettings.hiresSteps}  DS: ${hiresFixSettings.denoisingStrengthValue}"
            )
        } else if (!hiresFixSettings.enable) {
            // Reached whenever enable is false. The two branches cover every case, so the panel is
            // always set one way or the other.
            hiresFix.disableSettings()
        }
    }

    /**
     * True until the first updateCredits call. Nothing here sets it back to true.
     */
    fun needToRequestCredits(): Boolean = isCreditUpdateRequired

}
