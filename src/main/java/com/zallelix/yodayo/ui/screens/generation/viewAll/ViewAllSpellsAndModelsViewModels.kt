/*
 * Serves the full lists of models and spells from the shared ImageGenerationManager state through
 * RequestLoraModelsUseCase. Two kinds of result come out. Whole containers go to uiModelItemsFlow
 * and uiSpellItemsFlow for the first display. Single pages go to the uiUpdate flows as they load.
 * Each kind has one tracked Job, which paging, search and category changes check or cancel. The
 * shared flows keep no replay, so anything emitted while nobody collects is lost.
 */
package com.zallelix.yodayo.ui.screens.generation.viewAll

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallelix.yodayo.storages.imageGenerationManager.ImageGenerationManager
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModelsContainer
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorSpellsContainer
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.ui.useCases.textToImage.RequestLoraModelsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Every model or spell of the generation screen, in full: the same containers of
 * ImageGenerationManager, paged, searched and filtered by category through the same use case.
 */
class ViewAllSpellsAndModelsViewModels : ViewModel() {

    private val storage = ImageGenerationManager
    private val modelsUseCase = RequestLoraModelsUseCase()

    private val _uiSpellItemsFlow = MutableSharedFlow<UIImageGeneratorSpellsContainer>()
    val uiSpellItemsFlow: SharedFlow<UIImageGeneratorSpellsContainer> = _uiSpellItemsFlow.asSharedFlow()

    private val _uiModelItemsFlow = MutableSharedFlow<UIImageGeneratorModelsContainer>()
    val uiModelItemsFlow: SharedFlow<UIImageGeneratorModelsContainer> = _uiModelItemsFlow.asSharedFlow()

    private val _uiUpdateSpellsStateFlow = MutableSharedFlow<UIPaginatedPage<UIImageGeneratorModel>>()
    val uiUpdateSpellsStateFlow: SharedFlow<UIPaginatedPage<UIImageGeneratorModel>> = _uiUpdateSpellsStateFlow.asSharedFlow()

    private val _uiUpdateModelStateFlow = MutableSharedFlow<UIPaginatedPage<UIImageGeneratorModel>>()
    val uiUpdateModelStateFlow: SharedFlow<UIPaginatedPage<UIImageGeneratorModel>> = _uiUpdateModelStateFlow.asSharedFlow()

    /**
     * The tracked page load of each kind; getAllModels and getAllSpells launch without setting
     * these.
     */
    private var modelsJob: Job? = null
    private var spellsJob: Job? = null

    /**
     * The models container as it is; its first page is loaded when nothing is there yet.
     */
    fun getAllModels() {
        viewModelScope.launch {
            // The first page is emitted before the container, so collectors get the page update
            // first.
            if (storage.needToInitModels()) emitModelsPage(modelsUseCase.loadModels())
            _uiModelItemsFlow.emit(storage.getCurrentStateForUI().modelsContainer)
        }
    }

    fun getAllSpells() {
        viewModelScope.launch {
            if (storage.needToInitSpells()) emitSpellsPage(modelsUseCase.loadSpells())
            _uiSpellItemsFlow.emit(storage.getCurrentStateForUI().spellsContainer)
        }
    }

    fun loadMoreModels() {
        val modelsContainer = storage.getCurrentStateForUI().modelsContainer
        // A load already under way is not started twice.
        if (modelsJob?.isActive == true) return
        // With likes selected the request goes out whatever modelsPagination says; otherwise
        // nothing more loads once canLoadMore is false.
        if (!modelsContainer.likeSelected && !modelsContainer.modelsPagination.canLoadMore) return
        modelsJob = viewModelScope.launch {
            // The liked or plain choice is read from the container before the launch, not inside
            // it.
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

    fun searchModels(searchQuery: String) {
        val modelsContainer = storage.getCurrentStateForUI().modelsContainer
        // A running load for the same query is already bringing its next page; a new query
        // replaces it, and the spinner of the stopped load is turned off.
        if (modelsJob?.isActive == true && searchQuery == modelsContainer.lastSearchQuery) return
        modelsJob?.cancel()
        modelsContainer.loading(false)
        modelsJob = viewModelScope.launch { emitModelsPage(modelsUseCase.searchModels(searchQuery)) }
    }

    fun searchSpells(searchQuery: String) {
        val spellsContainer = storage.getCurrentStateForUI().spellsContainer
        // Same rule as searchModels: the same query while its load runs is ignored, and any other
        // query replaces the running load.
        if (spellsJob?.isActive == true && searchQuery == spellsContainer.lastSearchQuery) return
        spellsJob?.cancel()
        spellsContainer.loading(false)
        spellsJob = viewModelScope.launch { emitSpellsPage(modelsUseCase.searchSpells(searchQuery)) }
    }

    /**
     * A new category starts its list again from the first page, and the screen shows it.
     */
    fun onCategorySelected(category: ISelectableItem) {
        val spellsContainer = storage.getCurrentStateForUI().spellsContainer
        // The category is stored before the load starts.
        spellsContainer.selectCategory(category)
        // A spell load still running for the old category is dropped.
        spellsJob?.cancel()
        spellsJob = viewModelScope.launch {
            if (spellsContainer.likeSelected) {
                // Only the liked branch clears the search result before loading.
                spellsContainer.clearSearchResult()
                emitSpellsPage(modelsUseCase.loadLikedSpells())
            } else {
                emitSpellsPage(modelsUseCase.loadSpells())
            }
            // The whole container is emitted after the page, even when the page failed.
            _uiSpellItemsFlow.emit(spellsContainer)
        }
    }

    fun onSpellSelected(spell: UIImageGeneratorModel) {
        storage.addSpell(spell)
    }

    fun removeSpell(spell: UIImageGeneratorModel) {
        storage.removeSpell(spell)
    }

    /**
     * Only loaded pages are shown; this sheet has no error view, a failed page is simply not added.
     */
    private suspend fun emitModelsPage(result: UIResultWrapper<UIPaginatedPage<UIImageGeneratorModel>>?) {
        // A null result or a failure emits nothing.
        if (result is UIResultWrapper.Success) _uiUpdateModelStateFlow.emit(result.value)
    }

    private suspend fun emitSpellsPage(result: UIResultWrapper<UIPaginatedPage<UIImageGeneratorModel>>?) {
        if (result is UIResultWrapper.Success) _uiUpdateSpellsStateFlow.emit(result.value)
    }
}
