/*
 * Drives the wizard through currentStep, which is one of the step objects held by characterFromUI.
 * Every step change goes through showStep, which sets currentStep and emits it on the replaying
 * uiStepFlow. Input methods write into characterFromUI; save turns its data into the request body
 * and then calls savePhotos for the images. initState sets the character and its uuid, and until
 * then save treats the character as new. The image history is paged separately into the StateFlow
 * uiHistoryFlow, and canMakeQuery is false while a history request runs.
 */
package com.zallelix.yodayo.ui.screens.tavern.characterCreation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zallelix.yodayo.rest.api.files.YoFileRepository
import com.zallelix.yodayo.rest.api.tavern.YoTavernRepository
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.imageGeneration.history.UIImageGenerationHistory
import com.zallelix.yodayo.ui.model.postCreation.ImportedMediaType
import com.zallelix.yodayo.ui.model.postCreation.UIImportedMedia
import com.zallelix.yodayo.ui.model.tavern.UICharacter
import com.zallelix.yodayo.ui.screens.tavern.userChaarcters.UserCharactersPublishStatus
import com.zallelix.yodayo.ui.useCases.characters.RequestCategoriesUseCase
import com.zallelix.yodayo.ui.useCases.characters.RequestCharacterDetailsUseCase
import com.zallelix.yodayo.ui.useCases.textToImage.RequestImageGenHistoryUseCase
import com.zallelix.yodayo.yoUtils.mimeType
import com.zallelix.yodayo.yoUtils.readBytesFromUriAsync
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * The character wizard: a new character walks the steps from the name to the summary; an existing
 * one opens on its summary, from which any step is edited and comes back. Saving creates or edits
 * the character, then uploads its changed images and deletes the removed ones.
 */
class CharacterCreationViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * tavernRepository is shared by the details and categories use cases and by save.
     */
    private val tavernRepository = YoTavernRepository()
    private val fileRepository = YoFileRepository()
    private val characterDetailsUseCase = RequestCharacterDetailsUseCase(tavernRepository)
    private val categoriesUseCase = RequestCategoriesUseCase(tavernRepository)
    private val historyUseCase = RequestImageGenHistoryUseCase()

    /**
     * Emits true only after the character and all its images have been saved.
     */
    private val _uiSuccessFlow = MutableSharedFlow<Boolean>()
    val uiSuccessFlow: SharedFlow<Boolean> = _uiSuccessFlow.asSharedFlow()

    /**
     * Replays the current step, so a screen that starts collecting late still shows it.
     */
    private val _uiStepFlow = MutableSharedFlow<CharacterCreationStep>(replay = 1)
    val uiStepFlow: SharedFlow<CharacterCreationStep> = _uiStepFlow.asSharedFlow()

    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow: SharedFlow<UIError> = _uiErrorFlow.asSharedFlow()

    /**
     * An empty page until loadHistory succeeds; being a StateFlow, it keeps the last page for late
     * collectors.
     */
    private val _uiHistoryFlow = MutableStateFlow(UIPaginatedPage<UIImageGenerationHistory>(listOf(), true, true, 0))
    val uiHistoryFlow: StateFlow<UIPaginatedPage<UIImageGenerationHistory>> = _uiHistoryFlow.asStateFlow()

    /**
     * Everything the user enters lives here; steps, save and savePhotos all read it.
     */
    val characterFromUI = CharacterCreationSummary()

    /**
     * Starts on the name step, the first entry of steps.
     */
    var currentStep: CharacterCreationStep = characterFromUI.name
        private set

    /**
     * True while one step is edited from the summary; leaving it goes back to the summary.
     */
    var editMode = false
        private set

    /**
     * False while a history request runs; set back to true once it returns, whether it succeeded
     * or not.
     */
    var canMakeQuery = false
        private set

    /**
     * Null for a new character; save sets it after the first successful create.
     */
    private var characterUUID: String? = null
    private var character: UICharacter? = null
    /**
     * Guards initState against a second call.
     */
    private var initialized = false

    /**
     * Rebuilt on every read from characterFromUI's step objects, in wizard order. indexOf matches
     * these exact objects, since the step classes do not override equals.
     */
    private val steps: List<CharacterCreationStep>
        get() = with(characterFromUI) {
            listOf(name, description, avatar, persona, firstMessage, scenario, exampleDialogue, categories, backgroundImages, summary)
        }

    /**
     * Runs once per wizard: loads the categories (both lists) and the history of generated images,
     * and for an existing character its data, then shows the first step (or the summary).
     */
    fun initState(characterUUID: String?, character: UICharacter) {
        // A second call returns at once, even with a different uuid or character.
        if (initialized) return
        initialized = true
        this.characterUUID = characterUUID
        this.character = character
        // The history loads in its own coroutine, apart from the categories and the details.
        viewModelScope.launch { loadHistory() }
        viewModelScope.launch {
            // The two lists are fetched one after the other, and characterFromUI gets them only
            // when both succeed. Otherwise the first error (safe list before NSFW) is emitted, and
            // the wizard still goes on to its first step.
            val categories = categoriesUseCase.get(false)
            val nsfwCategories = categoriesUseCase.get(true)
            if (categories is UIResultWrapper.Success && nsfwCategories is UIResultWrapper.Success) {
                characterFromUI.setCategories(categories.value, nsfwCategories.value)
            } else {
                ((categories as? UIResultWrapper.Error) ?: (nsfwCategories as? UIResultWrapper.Error))
                    ?.let { _uiErrorFlow.emit(it.error) }
            }

            // A new character opens on the name step; only an existing one waits for its details.
            if (characterUUID == null) {
                showStep(characterFromUI.name)
                return@launch
            }
            // On success, both the summary data and the character passed in are updated from the
            // details. On error, no step is shown.
            when (val result = characterDetailsUseCase.get(characterUUID)) {
                is UIResultWrapper.Success -> {
                    characterFromUI.fillInfoFromCharacter(result.value)
                    character.update(result.value)
                    showStep(characterFromUI.summary)
                }
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    /**
     * clipDataToSummary runs every time the summary is entered, before the step is emitted.
     */
    private suspend fun showStep(step: CharacterCreationStep) {
        if (step is CharacterCreationStep.Summary) characterFromUI.clipDataToSummary()
        currentStep = step
        _uiStepFlow.emit(step)
    }

    /**
     * Non-suspending wrapper, so the navigation methods can be called without a coroutine.
     */
    private fun goTo(step: CharacterCreationStep) {
        viewModelScope.launch { showStep(step) }
    }

    /**
     * Moves to the step after currentStep. On the summary, the last step, getOrNull gives null and
     * nothing happens.
     */
    fun next() {
        steps.getOrNull(steps.indexOf(currentStep) + 1)?.let { goTo(it) }
    }

    /**
     * In edit mode back always returns to the summary: editing Scenario from the summary and
     * pressing back lands on Summary, not FirstMessage. Otherwise it moves one step back; on the
     * name step, index 0 - 1 = -1 gives null and nothing happens.
     */
    fun back() {
        if (editMode) {
            editMode = false
            goTo(characterFromUI.summary)
            return
        }
        steps.getOrNull(steps.indexOf(currentStep) - 1)?.let { goTo(it) }
    }

    /**
     * The first step has nothing before it, and an existing character starts on its summary.
     */
    fun canNavigateBack(): Boolean =
        currentStep !is CharacterCreationStep.Name &&
                !(currentStep is CharacterCreationStep.Summary && characterUUID != null)

    /**
     * Sets editMode before navigating, so the next back returns to the summary.
     */
    fun nextToSpecificStepForEdit(step: CharacterCreationStep) {
        editMode = true
        goTo(step)
    }

    /**
     * The text of the shown step's field.
     */
    fun onInputFieldChanged(text: String) {
        // Dispatches on currentStep, so text typed on a step without a text field is ignored.
        when (currentStep) {
            is CharacterCreationStep.Name -> {
                characterFromUI.setName(text)
                // Also writes the name into the UICharacter given to initState, if any.
                character?.name?.set(text)
            }
            is CharacterCreationStep.Description -> characterFromUI.setDescription(text)
            is CharacterCreationStep.Persona -> characterFromUI.setPersona(text)
            is CharacterCreationStep.FirstMessage -> characterFromUI.setFirstMessage(text)
            is CharacterCreationStep.Scenario -> characterFromUI.setScenario(text)
            is CharacterCreationStep.ExampleDialogue -> characterFromUI.setExampleDialogue(text)
            else -> {}
        }
    }

    fun changeNsfwFlag(nsfw: Boolean) {
        characterFromUI.changeNSFW(nsfw)
    }

    fun changeBackgroundMode(simpleMode: Boolean) {
        // Written straight to the step, unlike the other setters, which go through characterFromUI
        // methods.
        characterFromUI.backgroundImages.simpleMode = simpleMode
    }

    fun changePublishStatus(isPublic: Boolean) {
        characterFromUI.setStatusFromSummaryState(isPublic)
    }

    fun setupAvatar(media: UIImportedMedia) {
        characterFromUI.setupAvatar(media)
    }

    fun setupCharacterBackground(media: UIImportedMedia?) {
        characterFromUI.setupBackground(media)
    }

    fun setupCharacterForeground(media: UIImportedMedia?) {
        characterFromUI.setupForeground(media)
    }

    fun isAllBackgroundImagesEmpty() = characterFromUI.isAllBackgroundImagesEmpty()

    /**
     * refresh loads the history from the start.
     */
    private suspend fun loadHistory() {
        canMakeQuery = false
        val result = historyUseCase.refresh()
        canMakeQuery = true
        when (result) {
            is UIResultWrapper.Success -> _uiHistoryFlow.value = result.value
            is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
        }
    }

    fun loadMoreHistory() {
        // Returns at once when the use case reports no more pages. canMakeQuery is cleared before
        // the coroutine starts.
        if (!historyUseCase.paginationProgress.canLoadMore) return
        canMakeQuery = false
        viewModelScope.launch {
            val result = historyUseCase.get()
            canMakeQuery = true
            when (result) {
                is UIResultWrapper.Success -> _uiHistoryFlow.value = result.value
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    /**
     * Uses the status confirmed on the summary; publishCharacter takes an explicit one instead.
     */
    fun publishNewCharacter() {
        save("published", characterFromUI.confirmedCharacterStatus)
    }

    fun publishCharacter(status: UserCharactersPublishStatus) {
        save("published", status)
    }

    /**
     * A new character or a draft is kept as a draft; a published one keeps being published with
     * the status chosen on the summary.
     */
    fun saveAndOut() {
        if (characterUUID == null || characterFromUI.originalCharacterStatus == UserCharactersPublishStatus.DRAFT) {
            save("draft", UserCharactersPublishStatus.PRIVATE)
        } else {
            save("published", characterFromUI.confirmedCharacterStatus)
        }
    }

    /**
     * Runs in this order: validate, build the body, create or edit, remember the uuid, then save
     * the photos; success is emitted only when every step passes. state is "draft" or "published".
     * status maps PUBLIC to "public" and every other status to "private".
     */
    private fun save(state: String, status: UserCharactersPublishStatus) {
        viewModelScope.launch {
            // A non-null message from canSaveChanges stops the save before any request; draft
            // saves pass asDraft = true.
            characterFromUI.canSaveChanges(asDraft = state == "draft")?.let { message ->
                return@launch _uiErrorFlow.emit(UIError(message, null))
            }
            val data = characterFromUI.getForCreation()
            data.character_state = state
            data.visibility = if (status == UserCharactersPublishStatus.PUBLIC) "public" else "private"

            val existingUUID = characterUUID
            // A new character gets a random uuid made here. For example, the first save calls
            // createCharacter with it, and every later save calls editCharacter with the same one.
            val uuid = existingUUID ?: UUID.randomUUID().toString()
            val result = if (existingUUID == null) tavernRepository.createCharacter(uuid, data)
            else tavernRepository.editCharacter(uuid, data)
            if (result is UIResultWrapper.Error) return@launch _uiErrorFlow.emit(result.error)
            // From now on the character exists, so trying again after a failed upload edits it.
            characterUUID = uuid

            // If a photo fails, the character stays saved but an error is emitted instead of
            // success.
            when (val photos = savePhotos(uuid)) {
                is UIResultWrapper.Success -> _uiSuccessFlow.emit(true)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(photos.error)
            }
        }
    }

    /**
     * An image still showing the character's own photo is left alone; a replaced or removed one is
     * deleted, and a new one uploaded (a picked file is read here).
     */
    private suspend fun savePhotos(characterUUID: String): UIResultWrapper<Boolean> {
        // Null when there is no original character, so nothing is ever deleted for it.
        val originalPhotos = characterFromUI.originalCharacter?.raw?.photos
        val media = characterFromUI.media
        val slots = listOf(
            Triple(ImportedMediaType.CHARACTER_AVATAR, "thumbnail", media.avatar),
            Triple(ImportedMediaType.CHARACTER_BACKGROUND, "background", media.background),
            Triple(ImportedMediaType.CHARACTER_FOREGROUND, "character", media.foreground)
        )
        // Slots are handled in the order avatar, background, character. The first failure returns,
        // leaving the later slots untouched.
        for ((mediaType, photoType, image) in slots) {
            val original = originalPhotos?.firstOrNull { it.photo_type == photoType }
            // Skipped when the slot still shows the original's url; for example, an unchanged
            // background whose link equals the stored url is neither deleted nor uploaded.
            if (original != null && image?.link != null && image.link == original.url) continue
            // In every other case the original is deleted first, whether the image was replaced or
            // removed (image null).
            if (original != null) {
                val deleted = fileRepository.deleteCharacterPhoto(original.uuid)
                if (deleted is UIResultWrapper.Error) return deleted
            }
            if (image == null) continue
            val uri = image.uri
            // A picked file that has not been read yet is loaded from its uri with the application
            // context before the upload.
            if (uri != null && image.byteArray == null) {
                val context = getApplication<Application>()
                image.setupMedia(uri, uri.readBytesFromUriAsync(context, true), uri.mimeType(context))
            }
            val uploaded = fileRepository.uploadCharacterPhoto(characterUUID, mediaType, image)
            if (uploaded is UIResultWrapper.Error) return uploaded
        }
        return UIResultWrapper.Success(true)
    }
}
