/*
 * Keeps one shared state for the image-generation screen: a UI state structure built on demand,
 * plus base, enhance (hires-fix) and upscale settings objects that live outside it and are changed
 * in place. Screens read and edit prompts, the selected model, spells and settings here.
 * getImageGenerationSettings combines all of them into a single text-to-image request. Results
 * come back through applyImageDataFromTextToImage, updateGenerationProcessResult and
 * processGenerationResult. logout and clearState drop the UI structure, and the next
 * getCurrentStateForUI call builds a new one with empty model and spell lists.
 */
package com.zallelix.yodayo.storages.imageGenerationManager

import com.zallelix.yodayo.rest.api.credits.model.YoCreditsData
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoModelVersion
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoPriorityType
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoSamplingMethodsResponse
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTextToImage
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTextToImageRequest
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoUpscalersResponse
import com.zallelix.yodayo.rest.api.imageGeneration.model.success
import com.zallelix.yodayo.storages.imageGenerationManager.model.IGEnhanceSettings
import com.zallelix.yodayo.storages.imageGenerationManager.model.IGSettings
import com.zallelix.yodayo.storages.imageGenerationManager.model.IGStatus
import com.zallelix.yodayo.storages.imageGenerationManager.model.IGUpscaleSettings
import com.zallelix.yodayo.storages.imageGenerationManager.model.applyModel
import com.zallelix.yodayo.storages.imageGenerationManager.model.canvasHeight
import com.zallelix.yodayo.storages.imageGenerationManager.model.canvasWidth
import com.zallelix.yodayo.storages.imageGenerationManager.model.denoisingStrengthValue
import com.zallelix.yodayo.storages.imageGenerationManager.model.getScaleValue
import com.zallelix.yodayo.storages.imageGenerationManager.model.overrideSettings
import com.zallelix.yodayo.storages.imageGenerationManager.model.scaleValue
import com.zallelix.yodayo.storages.imageGenerationManager.model.uiStateList
import com.zallelix.yodayo.storages.imageGenerationManager.model.update
import com.zallelix.yodayo.storages.imageGenerationManager.model.updateAfterGeneration
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationControlNet
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationProgress
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationSectionType
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationSwitch
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorHiresFixSettings
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorImg2Img
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModelsContainer
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorNegativePrompt
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorPrompt
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorSpell
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorSpellsContainer
import com.zallelix.yodayo.ui.model.imageGeneration.extraNetwork
import com.zallelix.yodayo.ui.model.imageGeneration.negative
import com.zallelix.yodayo.ui.screens.postCreation.PostCreationFromImageGen

import timber.log.Timber

object ImageGenerationManager {

    /**
     * Null after logout or clearState. Methods that read this field directly, such as
     * applySettings or generateMore, skip their work when it is null, while getCurrentStateForUI
     * builds a new structure.
     */
    var uiStateStructure: IGUiStateStructure? = null

    /**
     * These are vals, so each object stays the same instance for the life of the process. The
     * apply and update methods copy values into it rather than replacing it.
     */
    val currentSettings = IGSettings(null)
    val currentEnhanceSettings = IGEnhanceSettings()
    val currentUpscaleSettings = IGUpscaleSettings()

    /**
     * Read only when a UI structure is built, to set its starting credit count (0 when null).
     * setRemainingCredits writes into the UI state, not into this field.
     */
    var creditsData: YoCreditsData? = null

    /**
     * Returns null when no UI structure exists yet; unlike most getters here, it does not build
     * one.
     */
    fun getTextToImageForPostCreation(): PostCreationFromImageGen? {
        return uiStateStructure?.status?.forPostCreation
    }

    /**
     * Builds the first UI structure as soon as the object is first accessed.
     */
    init {
        initUiStateStructure()
    }

    /**
     * Goes through getCurrentStateForUI, so it still works right after logout by creating a new
     * structure.
     */
    fun setRemainingCredits(creditsData: YoCreditsData) {
        getCurrentStateForUI().updateCredits(creditsData)
    }

    fun getRemainingCredits() = getCurrentStateForUI().credits

    /**
     * True after logout or clearState as well, because a rebuilt structure starts with an empty
     * models container.
     */
    fun needToInitModels(): Boolean {
        return getCurrentStateForUI().modelsContainer.models.isEmpty()
    }

    fun needToInitSpells(): Boolean {
        return getCurrentStateForUI().spellsContainer.spells.isEmpty()
    }

    /**
     * The lock is held on the object, so the null check and the build happen together for callers
     * of this method.
     */
    @Synchronized
    fun getCurrentStateForUI(): IGUiStateStructure {
        return uiStateStructure ?: initUiStateStructure()
    }

    /**
     * Every section starts from its default, priority starts as normal, and also stores the new
     * instance in the field, so the returned value and uiStateStructure are the same object.
     */
    private fun initUiStateStructure(): IGUiStateStructure {
        return IGUiStateStructure(
            status = IGStatus(),
            credits = creditsData?.remaining_credits ?: 0,
            generation = UIImageGenerationProgress(),
            prompt = UIImageGeneratorPrompt(),
            negativePrompt = UIImageGeneratorNegativePrompt(),
            image2image = UIImageGeneratorImg2Img(),
            controlNet = UIImageGenerationControlNet(),
            modelsContainer = UIImageGeneratorModelsContainer(),
            spellsContainer = UIImageGeneratorSpellsContainer(),
            hiresFix = UIImageGeneratorHiresFixSettings(),
            priority = UIImageGenerationSwitch(
                type = UIImageGenerationSectionType.HIGH_PRIORITY,
                priorityType = YoPriorityType.normal
            )
        ).also { uiStateStructure = it }
    }

    /**
     * Acts only when the incoming model's uuid differs from the selected one, or when init is
     * true. For example, reselecting the same model with init false changes nothing, and passing
     * null while nothing is selected is also a no-op unless init is set.
     */
    fun selectModel(model: UIImageGeneratorModel?, init: Boolean = false) {
        val uiState = getCurrentStateForUI()

        if (uiState.modelsContainer.selectedModel?.raw?.uuid != model?.raw?.uuid || init) {
            uiState.modelsContainer.selectModel(
                model = model
            ).also {
                // Reads the selection back from the container after selectModel, so the version
                // defaults applied to both settings objects are the ones the container actually
                // selected.
                uiState.modelsContainer.selectedModel?.selectedModelVersion?.let { selectedModelVersion ->
                    currentSettings.applyModel(selectedModelVersion)
                    currentEnhanceSettings.applyModel(selectedModelVersion)
                }

                uiState.modelsContainer.selectedModel?.let { model ->
                    uiState.applyModel(model)
                }
            }
        }
    }

    fun getSettingsList() = currentSettings.uiStateList

    /**
     * Copies the listed fields one by one into the shared instance; any field not listed, such as
     * lastSeed, keeps its current value.
     */
    fun applySettings(newSettings: IGSettings) {
        currentSettings.apply {
            samplingMethod = newSettings.samplingMethod
            seed = newSettings.seed
            scale = newSettings.scale
            steps = newSettings.steps
            canvasSize = newSettings.canvasSize
            customHeight = newSettings.customHeight
            customWidth = newSettings.customWidth
            customCanvasSize = newSettings.customCanvasSize
            clipSkip = newSettings.clipSkip
        }
        // Refreshes the hires-fix section from the merged values; this is skipped when no UI
        // structure exists.
        uiStateStructure?.applyHiresFixSettings(
            currentSettings = currentSettings,
            hiresFixSettings = currentEnhanceSettings
        )
    }

    fun getEnhanceSettingsList() = currentEnhanceSettings.uiStateList

    /**
     * Like applySettings, it copies the fields into the shared instance so that existing
     * references see the new values.
     */
    fun applyEnhanceSettings(settings: IGEnhanceSettings) {
        currentEnhanceSettings.apply {
            enable = settings.enable
            denoisingStrength = settings.denoisingStrength
            width = settings.width
            height = settings.height
            scale = settings.scale
            hiresSteps = settings.hiresSteps
            upscaler = settings.upscaler
        }

        // Passes the argument rather than currentEnhanceSettings; the fields copied above hold the
        // same values in both.
        uiStateStructure?.applyHiresFixSettings(
            currentSettings = currentSettings,
            hiresFixSettings = settings
        )

        Timber.tag("ENHANCE").d("$settings")
    }

    fun getUpscaleSettingsList() = currentUpscaleSettings.uiStateList

    /**
     * Upscale settings are not pushed into the UI state; they are read only when an upscale
     * request is built.
     */
    fun applyUpscaleSettings(settings: IGUpscaleSettings) {
        currentUpscaleSettings.apply {
            scaleFactor = settings.scaleFactor
            upscaler = settings.upscaler
        }
    }

    @Deprecated("new api")
    fun selectSpell(uiSpell: UIImageGeneratorSpell?) {
        uiSpell ?: return
        val uiState = uiStateStructure ?: return
        if (uiSpell.raw.is_negative == true) {
            uiState.negativePromptValue
        } else {
            uiState.promptValue
        }
    }

    /**
     * Splits on commas, drops empty pieces, then appends each trigger word with a leading space.
     * For example, "cat, dog" with trigger ["foo"] gives "cat, dog, foo", and "" gives " foo"
     * because the single empty piece is filtered out.
     */
    fun appendSpell(mPrompt: String, spell: UIImageGeneratorModel): String {
        return (mPrompt.split(",").filter { it.isNotEmpty() } +
            spell.selectedTriggerWords.map {
                " $it"
            }).joinToString(",")
    }

    /**
     * The counterpart of removeSpell: the spell's selected trigger words go into the prompt it
     * belongs to (once, however often it is added), and the spell joins the selection with its
     * version and strength. Its entries in the loaded lists are marked too, with its trigger words,
     * so a spell set up from another instance of the same model shows as selected and its tag takes
     * the words out again.
     */
    fun addSpell(uiSpell: UIImageGeneratorModel) {
        val uiState = getCurrentStateForUI()
        if (uiSpell.negative) {
            // Removing before appending keeps each trigger word in the prompt once: "a, foo" with
            // trigger foo becomes "a" and then "a, foo". A null prompt is treated as empty.
            uiState.updateNegativePrompt(appendSpell(removeSpell(uiState.negativePromptValue ?: "", uiSpell), uiSpell))
        } else {
            uiState.updatePrompt(appendSpell(removeSpell(uiState.promptValue ?: "", uiSpell), uiSpell))
        }
        uiSpell.select(true)
        (uiState.spellsContainer.spells + uiState.spellsContainer.filteredSpells)
            .filter { it.uuid == uiSpell.uuid }
            .forEach {
                it.select(true)
                // The instance being added is skipped; clearing it first would empty the list that
                // addAll then copies from.
                if (it !== uiSpell) it.selectedTriggerWords.apply { clear(); addAll(uiSpell.selectedTriggerWords) }
            }
        // The model type goes with it, so its tag knows a textual inversion (removed on tap).
        uiState.spellsContainer.addSpell(uiSpell.extraNetwork.copy(model_type = uiSpell.raw.model_type))
    }

    /**
     * Returns early when there is no UI structure or the target prompt is null, and in that case
     * the selection flags and the container stay unchanged.
     */
    fun removeSpell(uiSpell: UIImageGeneratorModel?) {
        uiSpell ?: return
        val uiState = uiStateStructure ?: return
        val currentPrompt = if (uiSpell.negative) {
            uiState.negativePromptValue
        } else {
            uiState.promptValue
        } ?: return
        val newPrompt = removeSpell(currentPrompt, uiSpell)

        if (uiSpell.negative) {
            uiState.updateNegativePrompt(newPrompt)
        } else {
            uiState.updatePrompt(newPrompt)
        }

        // Every loaded instance with the same uuid is deselected, mirroring addSpell.
        uiSpell.select(false)
        (uiState.spellsContainer.spells + uiState.spellsContainer.filteredSpells)
            .filter { it.uuid == uiSpell.uuid }
            .forEach { it.select(false) }
        uiState.spellsContainer.removeSpell(uiSpell.uuid)
    }

    /**
     * A piece is dropped only when its trimmed text equals a trigger word exactly, and case
     * counts. For example, "a, foo, foobar" with trigger foo gives "a, foobar"; a piece such as
     * "foo:0.8" would stay.
     */
    fun removeSpell(mPrompt: String, spell: UIImageGeneratorModel): String {
        val promptArray = mPrompt.split(",")
            .filter {
                it.isNotEmpty()
                    && !spell.selectedTriggerWords.contains(it.trim())
            }

        return promptArray.joinToString(",")
    }

    fun getImageGenerationSettings(
        includeUpscaleSettings: Boolean = false,
        enhanceWithLastSeed: Boolean = false
    ): YoTextToImageRequest {
        val uiState = uiStateStructure
        // Denoising strength is chosen in order: 0 for an upscale, the img2img strength when
        // image2image is active, otherwise the enhance value. enhanceWithLastSeed forces hires fix
        // on and uses lastSeed instead of seed. For upscales, the origin size comes from the last
        // generation and the request type becomes the upscale constant.
        return YoTextToImageRequest(
            prompt = uiState?.promptValue,
            negativePrompt = uiState?.negativePromptValue,
            checkpointUuid = uiState?.modelsContainer?.selectedModel?.selectedModelVersion?.uuid,
            samplingMethodName = currentSettings.samplingMethod?.name,
            extraNetworks = uiState?.spellsContainer?.getSpellsForTextToImage(),
            scale = currentSettings.scaleValue,
            steps = currentSettings.steps,
            canvasWidth = currentSettings.canvasWidth,
            canvasHeight = currentSettings.canvasHeight,
            inputImage = uiState?.image2image?.getInputImages(),
            overrideSettings = currentSettings.overrideSettings,
            denoisingStrength = if (includeUpscaleSettings) 0.0f else if (uiState != null &&
                uiState.isImage2Image()
            ) uiState.image2image?.getDenoisingStrenght() else currentEnhanceSettings.denoisingStrengthValue,
            enableHiresFix = if (enhanceWithLastSeed) true else currentEnhanceSettings.enable,
            upscaleBy = currentEnhanceSettings.getScaleValue,
            hiresSteps = currentEnhanceSettings.hiresSteps,
            upscaler = currentEnhanceSettings.upscaler?.identifierAsString,
            seed = if (enhanceWithLastSeed) currentSettings.lastSeed else currentSettings.seed,
            priorityType = uiState?.priority?.priority?.name,
            originWidth = if (includeUpscaleSettings) uiState?.generation?.originalWidth else uiState?.image2image?.size?.width?.toInt(),
            originHeight = if (includeUpscaleSettings) uiState?.generation?.originalHeigth else uiState?.image2image?.size?.height?.toInt(),
            requestType = if (includeUpscaleSettings) IGConstants.UPSCALE else uiState?.getRequestType,
            upscalerSettings = if (includeUpscaleSettings) currentUpscaleSettings.getSettingsForRestRequest() else null,
            controlNet = getCurrentStateForUI().controlNet.getSettingsForRequest()
        )
    }

    /**
     * A result that is not successful is ignored, leaving the status and progress as they were.
     */
    fun applyImageDataFromTextToImage(
        textToImage: YoTextToImage
    ) {
        val currentUiState = getCurrentStateForUI()
        if (textToImage.success) {
            currentUiState.status.applyStatusFromSettings(
                UIResultWrapper.Success(
                    value = textToImage
                )
            )
            currentUiState.generation.setResult(textToImage)
        }
    }

    fun applyStateFromTextToImage(
        textToImage: YoTextToImage,
        withImage: Boolean = true,
        applySeedFromTextToImage: Boolean,
        model: UIImageGeneratorModel?
    ) {
        // The model is selected first so its defaults are applied, then currentSettings.update
        // below overwrites them with the values stored in textToImage.
        selectModel(model, false)

        val currentUiState = getCurrentStateForUI()
        // Earlier progress is cleared first. With withImage false, only prompts and settings are
        // restored and no result is shown.
        currentUiState.generation.resetState()
        if (textToImage.success && withImage) {
            currentUiState.status.applyStatusFromSettings(
                UIResultWrapper.Success(
                    value = textToImage
                )
            )
            currentUiState.generation.setResult(textToImage)
        }
        // Prompts are replaced only when the record has them; a null keeps the current text.
        textToImage.prompt?.let { currentUiState.updatePrompt(it) }
        textToImage.negative_prompt?.let { currentUiState.updateNegativePrompt(it) }
        currentUiState.spellsContainer.applySettingsFromTexToImage(textToImage)
        currentUiState.image2image.reset()
        // The applySeedFromTextToImage flag controls whether the stored seed is copied into
        // currentSettings.
        currentSettings.update(textToImage, model?.selectedModelVersion, applySeedFromTextToImage)
        currentEnhanceSettings.update(textToImage)

        // Runs after both settings objects are updated, so the hires-fix section shows the
        // restored values.
        currentUiState.applyHiresFixSettings(currentSettings, currentEnhanceSettings)
    }

    /**
     * A null wrapper is ignored.
     */
    fun updateGenerationProcessResult(generation: UIResultWrapper<YoTextToImage>?) {
        generation ?: return
        getCurrentStateForUI().status.updateStatus(generation)
    }

    fun generateMore() {
        uiStateStructure?.let {
            it.generateMore()
        }
    }

    /**
     * The UI state takes the result first; updateAfterGeneration then records details from that
     * same result into currentSettings.
     */
    fun processGenerationResult(lastTextToImage: YoTextToImage) {
        getCurrentStateForUI().processGenerationResult(lastTextToImage)
        currentSettings.updateAfterGeneration(lastTextToImage)
    }

    /**
     * Resets base and enhance settings but, unlike clearState, keeps the upscale settings.
     */
    fun logout() {
        uiStateStructure = null
        currentSettings.resetToDefault()
        currentEnhanceSettings.resetToDefault()
    }

    fun disableHiresSettingsState() {
        currentEnhanceSettings.enable = false
        uiStateStructure?.applyHiresFixSettings(
            currentSettings = currentSettings,
            hiresFixSettings = currentEnhanceSettings
        )
    }

    /**
     * A null type saves the list for hires fix, the upscale constant saves it for the upscale
     * settings, and any other value is ignored.
     */
    fun saveUpscalers(type: String? = null, upscalersResponse: YoUpscalersResponse) {
        when(type) {
            IGConstants.TYPE_UPSCALER_UPSCALE -> {
                currentUpscaleSettings.applyUpscalers(upscalersResponse)
            }
            null -> {
                currentEnhanceSettings.setupUpscalers(upscalersResponse)
            }
        }
    }

    fun saveSamplingMethods(value: YoSamplingMethodsResponse) {
        currentSettings.applySamplingMethods(value)
    }

    @Deprecated("")
    fun selectModel(modelName: String, init: Boolean = false): YoModelVersion? {
        return null
    }

    fun getModelByName(name: String?): YoModelVersion? {
        return null
    }

    fun clearState() {
        currentSettings.resetToDefault()
        currentEnhanceSettings.resetToDefault()
        currentUpscaleSettings.resetToDefault()
        uiStateStructure = null
    }
}
