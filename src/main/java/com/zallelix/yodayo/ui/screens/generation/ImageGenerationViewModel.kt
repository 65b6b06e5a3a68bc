package com.zallelix.yodayo.ui.screens.generation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.workDataOf
import com.zallelix.yodayo.rest.api.files.YoFileRepository
import com.zallelix.yodayo.rest.api.imageGeneration.YoImageGenerationRepository
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoPriorityType
import com.zallelix.yodayo.services.generationWorker.TextToImageWorkerManager
import com.zallelix.yodayo.storages.imageGenerationManager.IGConstants
import com.zallelix.yodayo.storages.imageGenerationManager.IGUiStateStructure
import com.zallelix.yodayo.storages.imageGenerationManager.ImageGenerationManager
import com.zallelix.yodayo.storages.imageGenerationManager.creditsDisplayValue
import com.zallelix.yodayo.storages.imageGenerationManager.enhanceBlockVisibility
import com.zallelix.yodayo.storages.imageGenerationManager.needToUploadInputImages
import com.zallelix.yodayo.storages.imageGenerationManager.uiStateListWithImage
import com.zallelix.yodayo.storages.imageGenerationManager.updateNegativePrompt
import com.zallelix.yodayo.storages.imageGenerationManager.updatePrompt
import com.zallelix.yodayo.storages.imageGenerationManager.model.hasRunningProcess
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.ui.screens.postCreation.PostCreationFromImageGen
import com.zallelix.yodayo.ui.screens.purchases.placeHolder.UIBeansSummaryInfo
import com.zallelix.yodayo.ui.useCases.credits.ClaimCreditsUseCase
import com.zallelix.yodayo.ui.useCases.credits.RequestRemainingCreditsUseCase
import com.zallelix.yodayo.ui.useCases.requestImageGenerationUIState.RequestImageGenerationUIStateUseCase
import com.zallelix.yodayo.ui.useCases.textToImage.RequestLoraModelsUseCase
import com.zallelix.yodayo.ui.useCases.textToImage.RequestPriceForGenerationUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * The generation screen's state lives in ImageGenerationManager; this view model runs the
 * requests that change it and tells the screen what to show. A running generation is polled by
 * TextToImageWorker, and its result is awaited here through the worker manager.
 */
class ImageGenerationViewModel(
    private val textToImageWorkerManager: TextToImageWorkerManager
) : ViewModel() {

    private val storage = ImageGenerationManager
    private val repository = YoImageGenerationRepository()
    private val fileRepository = YoFileRepository()
    private val modelsUseCase = RequestLoraModelsUseCase(repository)
    private val priceUseCase = RequestPriceForGenerationUseCase(repository)
    private val claimCreditsUseCase = ClaimCreditsUseCase()

    private val _uiStateFlow = MutableSharedFlow<IGUiStateStructure>()
    val uiStateFlow: SharedFlow<IGUiStateStructure> = _uiStateFlow.asSharedFlow()

    private val _uiItemsFlow = MutableSharedFlow<ArrayList<Any>>()
    val uiItemsFlow: SharedFlow<ArrayList<Any>> = _uiItemsFlow.asSharedFlow()

    private val _uiUpdateModelStateFlow = MutableSharedFlow<UIPaginatedPage<UIImageGeneratorModel>>()
    val uiUpdateModelStateFlow: SharedFlow<UIPaginatedPage<UIImageGeneratorModel>> = _uiUpdateModelStateFlow.asSharedFlow()

    private val _uiUpdateSpellsStateFlow = MutableSharedFlow<UIPaginatedPage<UIImageGeneratorModel>>()
    val uiUpdateSpellsStateFlow: SharedFlow<UIPaginatedPage<UIImageGeneratorModel>> = _uiUpdateSpellsStateFlow.asSharedFlow()

    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow: SharedFlow<UIError> = _uiErrorFlow.asSharedFlow()

    private val _uiScreenStateFlow = MutableStateFlow(ImageGenerationScreenState())
    val uiScreenStateFlow: StateFlow<ImageGenerationScreenState> = _uiScreenStateFlow.asStateFlow()

    private val _uiClaimDialog = MutableSharedFlow<UIBeansSummaryInfo>()
    val uiClaimDialog: SharedFlow<UIBeansSummaryInfo> = _uiClaimDialog.asSharedFlow()

    /**
     * The last generated image, as post creation and saving take it.
     */
    val dataForCreation: PostCreationFromImageGen?
        get() = storage.getTextToImageForPostCreation()

    private var generationJob: Job? = null
    private var modelsJob: Job? = null
    private var spellsJob: Job? = null
    private var priceJob: Job? = null

    /**
     * The daily claim is offered once per screen.
     */
    private var claimChecked = false

    /**
     * Whether hires fix was on when an img2img image switched it off, so clearing the image
     * restores it as it was.
     */
    private var hiresFixBeforeImg2Img = false

    fun requestImageGenerationState() {
        viewModelScope.launch {
            // The first load of the models also sets the first model up, with its defaults.
            val firstLoad = storage.needToInitModels()
            val result = RequestImageGenerationUIStateUseCase(modelsUseCase, textToImageWorkerManager, storage)
                .request(UserLocalManager.includeNSFW(), UserLocalManager.includeNSFWSpells(), false)
            when (result) {
                is UIResultWrapper.Success -> {
                    val state = result.value
                    if (firstLoad) storage.selectModel(state.modelsContainer.selectedModel, init = true)
                    // A generation started before this view model existed is followed again.
                    if (state.status.hasRunningProcess && generationJob?.isActive != true) {
                        generationJob = viewModelScope.launch { awaitGenerationResult() }
                    }
                    emitState(state)
                    requestPrice()
                    checkDailyClaim()
                }
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    private suspend fun emitState(state: IGUiStateStructure) {
        updateScreenState(state)
        _uiStateFlow.emit(state)
    }

    private fun updateScreenState(state: IGUiStateStructure) {
        _uiScreenStateFlow.value = _uiScreenStateFlow.value.copy(
            enhanceVisibility = state.enhanceBlockVisibility,
            coinsCount = state.creditsDisplayValue
        )
    }

    private suspend fun checkDailyClaim() {
        if (claimChecked) return
        claimChecked = true
        val result = claimCreditsUseCase.getCurrentState()
        if (result is UIResultWrapper.Success && result.value.canClaim) {
            _uiClaimDialog.emit(result.value)
        }
    }

    fun claimBeans() {
        viewModelScope.launch {
            when (val result = claimCreditsUseCase.claim()) {
                is UIResultWrapper.Success -> {
                    RequestRemainingCreditsUseCase().get()
                    updateScreenState(storage.getCurrentStateForUI())
                }
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    /**
     * The price of what generate would send now; not asked while generations are unlimited.
     */
    fun requestPrice() {
        if (storage.getCurrentStateForUI().hasUnlimitedGeneration) return
        priceJob?.cancel()
        priceJob = viewModelScope.launch {
            when (val result = priceUseCase.request()) {
                is UIResultWrapper.Success -> _uiScreenStateFlow.value = _uiScreenStateFlow.value.copy(price = result.value.toString())
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    /**
     * Uploads a new img2img input first, starts the generation under a new uuid, then hands the
     * polling to the worker and waits for its result. includeUpscale makes it the upscale of the
     * current image; generateWithSeedFromLastImage the hires fix of the last one.
     */
    fun beginGenerationProcess(includeUpscale: Boolean = false, generateWithSeedFromLastImage: Boolean = false) {
        generationJob?.cancel()
        generationJob = viewModelScope.launch {
            val state = storage.getCurrentStateForUI()
            if (!includeUpscale && state.needToUploadInputImages) {
                val image2image = state.image2image
                val inputImageUUID = UUID.randomUUID().toString()
                val upload = fileRepository.uploadInputPhotoForImg2Img(inputImageUUID, image2image.imageBytes ?: return@launch, image2image.mimeType)
                if (upload is UIResultWrapper.Error) {
                    _uiErrorFlow.emit(upload.error)
                    return@launch
                }
                image2image.setImageUUID(inputImageUUID)
            }

            val request = storage.getImageGenerationSettings(
                includeUpscaleSettings = includeUpscale,
                enhanceWithLastSeed = generateWithSeedFromLastImage
            )
            val processUUID = UUID.randomUUID().toString()
            when (val result = repository.beginGenerationProcess(processUUID, request)) {
                is UIResultWrapper.Error -> {
                    _uiErrorFlow.emit(result.error)
                    return@launch
                }
                is UIResultWrapper.Success -> {
                    val generationUUID = result.value.uuid ?: processUUID
                    state.status.reset()
                    state.status.runGeneration(generationUUID)
                    state.generation.resetState()
                    updateScreenState(state)
                    // The progress row goes to the top of the list, where it is scrolled to.
                    _uiItemsFlow.emit(state.uiStateListWithImage)

                    // The price is taken when the generation starts.
                    RequestRemainingCreditsUseCase().get()
                    updateScreenState(state)

                    val checkDelay = when (state.priority.priority) {
                        YoPriorityType.low -> IGConstants.LOW_PRIORITY_PULLING_DELAY
                        YoPriorityType.normal -> IGConstants.NORMAL_PRIORITY_PULLING_DELAY
                    }
                    textToImageWorkerManager.startWorker(
                        workDataOf(
                            IGConstants.KEY_PROCESS_GENERATION_UUID to generationUUID,
                            IGConstants.KEY_PROCESS_GENERATION_CHECK_DELAY to checkDelay
                        )
                    )
                    awaitGenerationResult()
                }
            }
        }
    }

    /**
     * Waits for the worker's end and applies its last result: a finished generation shows its
     * image, any other end only stops the process.
     */
    private suspend fun awaitGenerationResult() {
        val result = textToImageWorkerManager.getWorkerResult().await()
        val state = storage.getCurrentStateForUI()
        when (result) {
            is UIResultWrapper.Success -> storage.processGenerationResult(result.value)
            is UIResultWrapper.Error -> {
                state.status.stopGeneration()
                _uiErrorFlow.emit(result.error)
            }
            null -> state.status.stopGeneration()
        }
        RequestRemainingCreditsUseCase().get()
        emitState(state)
    }

    /**
     * The server is asked to cancel; the worker then reads the canceled state and ends.
     */
    fun cancelGeneration() {
        val uuid = storage.getCurrentStateForUI().status.uuid ?: return
        viewModelScope.launch {
            val result = repository.cancelGenerationProcess(uuid)
            if (result is UIResultWrapper.Error) {
                _uiErrorFlow.emit(result.error)
            }
        }
    }

    /**
     * Leaves the current generation (a running one still ends up in the history) and the shown
     * image, so the next one can be set up with the same settings.
     */
    fun generateMore() {
        generationJob?.cancel()
        textToImageWorkerManager.stopWorker()
        storage.generateMore()
        val state = storage.getCurrentStateForUI()
        state.generation.resetState()
        viewModelScope.launch { emitState(state) }
    }

    fun clearGenerationStateAndSettings() {
        generationJob?.cancel()
        textToImageWorkerManager.stopWorker()
        storage.clearState()
        requestImageGenerationState()
    }

    /**
     * Hires fix is switched off while an img2img image is set, and back to how it was after.
     */
    fun changeHiresFixSettingsState(isActive: Boolean) {
        if (isActive) {
            storage.applyEnhanceSettings(storage.currentEnhanceSettings.copy(enable = hiresFixBeforeImg2Img))
        } else {
            hiresFixBeforeImg2Img = storage.currentEnhanceSettings.enable
            storage.disableHiresSettingsState()
        }
        requestPrice()
    }

    fun changeGenerationPriority(priority: YoPriorityType?) {
        priority ?: return
        storage.getCurrentStateForUI().setPriority(priority)
        requestPrice()
    }

    fun onPromptUpdate(prompt: String?) {
        storage.getCurrentStateForUI().updatePrompt(prompt ?: "")
    }

    fun onNegativePromptUpdate(prompt: String?) {
        storage.getCurrentStateForUI().updateNegativePrompt(prompt ?: "")
    }

    fun onModelSelected(model: UIImageGeneratorModel) {
        storage.selectModel(model)
        requestPrice()
    }

    fun onSpellSelected(spell: UIImageGeneratorModel) {
        storage.addSpell(spell)
        requestPrice()
    }

    fun removeSpell(spell: UIImageGeneratorModel) {
        storage.removeSpell(spell)
        requestPrice()
    }

    /**
     * Without the spell itself, the loaded lists are searched for it; a spell found nowhere only
     * leaves the selection.
     */
    fun removeSpellByUUID(uuid: String?, spell: UIImageGeneratorModel?) {
        val spellsContainer = storage.getCurrentStateForUI().spellsContainer
        val model = spell ?: (spellsContainer.spells + spellsContainer.filteredSpells).firstOrNull { it.uuid == uuid }
        if (model != null) {
            storage.removeSpell(model)
        } else {
            spellsContainer.removeSpell(uuid)
        }
        requestPrice()
    }

    fun searchModels(searchQuery: String?) {
        val modelsContainer = storage.getCurrentStateForUI().modelsContainer
        // A running load for the same query is already bringing its next page; a new query
        // replaces it, and the spinner of the stopped load is turned off.
        if (modelsJob?.isActive == true && searchQuery.orEmpty() == modelsContainer.lastSearchQuery) return
        modelsJob?.cancel()
        modelsContainer.loading(false)
        modelsJob = viewModelScope.launch {
            emitModelsPage(modelsUseCase.searchModels(searchQuery.orEmpty()))
        }
    }

    fun searchSpells(searchQuery: String) {
        val spellsContainer = storage.getCurrentStateForUI().spellsContainer
        if (spellsJob?.isActive == true && searchQuery == spellsContainer.lastSearchQuery) return
        spellsJob?.cancel()
        spellsContainer.loading(false)
        spellsJob = viewModelScope.launch {
            emitSpellsPage(modelsUseCase.searchSpells(searchQuery))
        }
    }

    fun selectSpellCategory(category: ISelectableItem) {
        val spellsContainer = storage.getCurrentStateForUI().spellsContainer
        spellsContainer.selectCategory(category)
        spellsJob?.cancel()
        spellsJob = viewModelScope.launch {
            if (spellsContainer.likeSelected) {
                spellsContainer.clearSearchResult()
                emitSpellsPage(modelsUseCase.loadLikedSpells())
            } else {
                emitSpellsPage(modelsUseCase.loadSpells())
            }
        }
    }

    fun loadMoreModels() {
        val modelsContainer = storage.getCurrentStateForUI().modelsContainer
        if (modelsJob?.isActive == true) return
        if (!modelsContainer.likeSelected && !modelsContainer.modelsPagination.canLoadMore) return
        modelsJob = viewModelScope.launch {
            emitModelsPage(if (modelsContainer.likeSelected) modelsUseCase.loadLikedModels() else modelsUseCase.loadModels())
        }
    }

    fun loadMoreSpells() {
        val spellsContainer = storage.getCurrentStateForUI().spellsContainer
        if (spellsJob?.isActive == true) return
        if (!spellsContainer.likeSelected && !spellsContainer.spellsPagination.canLoadMore) return
        spellsJob = viewModelScope.launch {
            emitSpellsPage(if (spellsContainer.likeSelected) modelsUseCase.loadLikedSpells() else modelsUseCase.loadSpells())
        }
    }

    /**
     * Switches the liked-only filter of the spells (spell) or of the models.
     */
    fun loadLikedSpells(spell: Boolean, liked: Boolean) {
        if (spell) {
            spellsJob?.cancel()
            spellsJob = viewModelScope.launch { emitSpellsPage(modelsUseCase.selectLikedSpells(liked)) }
        } else {
            modelsJob?.cancel()
            modelsJob = viewModelScope.launch { emitModelsPage(modelsUseCase.selectLikedModels(liked)) }
        }
    }

    private suspend fun emitModelsPage(result: UIResultWrapper<UIPaginatedPage<UIImageGeneratorModel>>?) {
        when (result) {
            is UIResultWrapper.Success -> _uiUpdateModelStateFlow.emit(result.value)
            is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            null -> {}
        }
    }

    private suspend fun emitSpellsPage(result: UIResultWrapper<UIPaginatedPage<UIImageGeneratorModel>>?) {
        when (result) {
            is UIResultWrapper.Success -> _uiUpdateSpellsStateFlow.emit(result.value)
            is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            null -> {}
        }
    }
}
