/*
 * Holds the state behind the image generator: generation status, credit information, and the UI
 * models for prompt, negative prompt, img2img input, ControlNet, models, spells, hires fix,
 * priority and progress. Member functions apply results from outside (a finished generation,
 * credits, priority, hires-fix settings) to that state. Extension properties derive values and
 * build ordered item lists from it, and extension functions edit the prompts and the deprecated
 * spells selection. selectSpells and unselectSpells change selectedSpellsIndexes, and
 * updateSpellsTabs rebuilds the tags from that set, so it must run after them for the tags to
 * match the selection.
 */
package com.zallelix.yodayo.storages.imageGenerationManager

import com.zallelix.yodayo.rest.api.credits.model.YoCreditsData
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoPriorityType
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTextToImage
import com.zallelix.yodayo.storages.imageGenerationManager.model.IGEnhanceSettings
import com.zallelix.yodayo.storages.imageGenerationManager.model.IGSettings
import com.zallelix.yodayo.storages.imageGenerationManager.model.IGStatus
import com.zallelix.yodayo.storages.imageGenerationManager.model.currentResolutionAsText
import com.zallelix.yodayo.storages.imageGenerationManager.model.newResolutionWithScaleAsText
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
import android.view.View
import com.zallelix.yodayo.storages.imageGenerationManager.model.hasImage
import com.zallelix.yodayo.storages.imageGenerationManager.model.hasRunningProcess
import com.zallelix.yodayo.ui.customViews.TagItem
import com.zallelix.yodayo.ui.model.UIButton
import com.zallelix.yodayo.ui.model.UIButtonType
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel
import com.zallelix.yodayo.ui.model.imageGeneration.setupModel

/**
 * The status and credit fields are replaced freely; the UI parts are fixed at construction and are
 * changed only in place. isCreditUpdateRequired starts as true, so needToRequestCredits reports
 * true until updateCredits runs.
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

    /**
     * Stores the result in the progress model first, then stops the generation in status.
     */
    fun processGenerationResult(textToImage: YoTextToImage) {
        generation.setResult(textToImage)
        status.stopGeneration()
    }

    fun setPriority(priorityType: YoPriorityType) {
        priority.setPriorityType(priorityType)
    }

    /**
     * A null remaining_credits becomes 0 and a null has_unlimited_image_gen becomes false. Nothing
     * here sets the request flag back to true.
     */
    fun updateCredits(creditsData: YoCreditsData) {
        isCreditUpdateRequired = false
        credits = creditsData.remaining_credits ?: 0
        hasUnlimitedGeneration = creditsData.has_unlimited_image_gen ?: false
    }

    /**
     * When the settings are enabled, builds a summary such as "Upscale: <current> -> <scaled>
     * HS: <hiresSteps>  DS: <denoising>" from the current resolution and the scale value;
     * otherwise the block is disabled.
     */
    fun applyHiresFixSettings(currentSettings: IGSettings, hiresFixSettings: IGEnhanceSettings) {
        if (hiresFixSettings.enable) {
            hiresFix.enableSettings(
                "On",
                "Upscale: ${currentSettings.currentResolutionAsText} -> ${
                    currentSettings.newResolutionWithScaleAsText(
                        hiresFixSettings.getScaleValue
                    )
                }    HS: ${hiresFixSettings.hiresSteps}  DS: ${hiresFixSettings.denoisingStrengthValue}"
            )
        } else if (!hiresFixSettings.enable) {
            hiresFix.disableSettings()
        }
    }

    fun needToRequestCredits(): Boolean = isCreditUpdateRequired

}

/**
 * Visible only when status holds an image and no process is running; otherwise it is GONE, not
 * INVISIBLE.
 */
val IGUiStateStructure.enhanceBlockVisibility: Int
    get() = if (status.hasImage && !status.hasRunningProcess) View.VISIBLE else View.GONE

/**
 * Each read builds a new list containing a new reset button, in display order, without the
 * generation progress.
 */
val IGUiStateStructure.uiStateList
    get() = arrayListOf<Any>().apply {
        add(prompt)
        add(negativePrompt)
        add(image2image)
        add(controlNet)
        add(modelsContainer)
        add(spellsContainer)
        add(hiresFix)
        add(priority)
        add(UIButton(UIButtonType.RESET_GENERATION_SETTINGS))
    }

/**
 * The same list as uiStateList, with the generation progress placed first.
 */
val IGUiStateStructure.uiStateListWithImage
    get() = arrayListOf<Any>().apply {
        add(generation)
        add(prompt)
        add(negativePrompt)
        add(image2image)
        add(controlNet)
        add(modelsContainer)
        add(spellsContainer)
        add(hiresFix)
        add(priority)
        add(UIButton(UIButtonType.RESET_GENERATION_SETTINGS))
    }

/**
 * Applies the model only to the prompt and the negative prompt; the other parts are left as they
 * are.
 */
fun IGUiStateStructure.applyModel(model: UIImageGeneratorModel) {
    prompt.setupModel(model)
    negativePrompt.setupModel(model)
}

/**
 * Serves as the upper bound that the spell selection functions check indexes against.
 */
val IGUiStateStructure.spellsCount
    get() = spellsContainer.deprecatedSpells.count()

val IGUiStateStructure.promptValue
    get() = prompt.value.get()

val IGUiStateStructure.negativePromptValue: String?
    get() = negativePrompt.value.get()

val IGUiStateStructure.modelName
    get() = modelsContainer.selectedModel?.raw?.name

/**
 * Shows "∞" when generation is unlimited; otherwise it shows the number as text, so 35 becomes
 * "35".
 */
val IGUiStateStructure.creditsDisplayValue
    get() = (if (hasUnlimitedGeneration) "∞" else credits).toString()

fun IGUiStateStructure.updatePrompt(prompt: String) {
    this.prompt.value.set(prompt)
}

fun IGUiStateStructure.updateNegativePrompt(prompt: String) {
    this.negativePrompt.value.set(prompt)
}

/**
 * Indexes that are not below spellsCount are skipped; each index that passes is marked selected
 * and recorded.
 */
@Deprecated("new api")
fun IGUiStateStructure.selectSpells(indexes: List<Int>) {
    indexes.forEach {
        if (it < spellsCount) {
            spellsContainer.deprecatedSpells[it].select(true)
            spellsContainer.selectedSpellsIndexes.add(it)
        }
    }
}

/**
 * Reverses selectSpells, with the same bound check.
 */
@Deprecated("new api")
fun IGUiStateStructure.unselectSpells(indexes: List<Int>) {
    indexes.forEach {
        if (it < spellsCount) {
            spellsContainer.deprecatedSpells[it].select(false)
            spellsContainer.selectedSpellsIndexes.remove(it)
        }
    }
}

/**
 * Builds one tag per selected index in stored order, using the display name as the title and
 * raw.name as the second value. A spell with a null display_name gets no tag.
 */
@Deprecated("new api")
fun IGUiStateStructure.updateSpellsTabs() {
    val tags = ArrayList<TagItem>()
    spellsContainer.selectedSpellsIndexes.forEach {
        spellsContainer.deprecatedSpells[it].let { uiSpell ->
            uiSpell.raw.display_name?.let { title ->
                tags.add(TagItem(title, uiSpell.raw.name))
            }
        }
    }
    spellsContainer.tags.set(tags)
}

/**
 * A generated image counts as present exactly when the progress model has a non-null imageUrl.
 */
val IGUiStateStructure.hasGeneratedImage: Boolean
    get() = generation.imageUrl != null

/**
 * Resets only the status; prompts and settings are kept for the next run.
 */
fun IGUiStateStructure.generateMore() {
    status.reset()
}

/**
 * Upload is needed only when there are input bytes that do not yet have a UUID; once the UUID is
 * set, they are not uploaded again.
 */
val IGUiStateStructure.needToUploadInputImages: Boolean
    get() = image2image.imageBytes != null && image2image.inputImageUUID == null

/**
 * Uses the same test as isImage2Image: any input bytes make the request image-to-image.
 */
val IGUiStateStructure.getRequestType: String
    get() = if (image2image.imageBytes != null) IGConstants.IMAGE_TO_IMAGE else IGConstants.TEXT_TO_IMAGE

fun IGUiStateStructure.isImage2Image(): Boolean {
    return image2image.imageBytes != null
}

/**
 * Either of the two ControlNet slots having settings is enough to count as active.
 */
fun IGUiStateStructure.isControlNetActive(): Boolean {
    return controlNet.firstControlType.hasSettings() || controlNet.secondControlType.hasSettings()
}
