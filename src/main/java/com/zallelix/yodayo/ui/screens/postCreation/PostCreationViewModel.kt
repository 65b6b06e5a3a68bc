/*
 * Builds, caches and submits the list of form items for a post screen. loadState picks one of
 * three builders by PostCreationType. Each builder fills lastState once, emits the list on
 * uiStateFlow, and on later calls just re-emits the cache. createPost and editPost pass the user's
 * items to PostCreationUseCase, then report success on uiPostCreatedFlow or the error on
 * uiErrorFlow. setSelectedImages changes the media item inside the cache, so it has an effect only
 * after a load has filled it.
 */
package com.zallelix.yodayo.ui.screens.postCreation

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallelix.yodayo.rest.api.imageGeneration.YoImageGenerationRepository
import com.zallelix.yodayo.ui.model.CheckboxType
import com.zallelix.yodayo.ui.model.InputFieldType
import com.zallelix.yodayo.ui.model.UICheckbox
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.postCreation.UIHashTagsInfo
import com.zallelix.yodayo.ui.model.postCreation.UIPostCreationInputField
import com.zallelix.yodayo.ui.model.postCreation.UIPostCreationMedia
import com.zallelix.yodayo.ui.useCases.posts.creation.PostCreationUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PostCreationViewModel : ViewModel() {

    val postCreationUseCase = PostCreationUseCase()

    private val _uiPostCreatedFlow = MutableSharedFlow<Boolean>()
    val uiPostCreatedFlow: SharedFlow<Boolean> = _uiPostCreatedFlow.asSharedFlow()

    /**
     * These flows have no replay, so a value emitted while no collector is active is dropped.
     */
    private val _uiStateFlow = MutableSharedFlow<ArrayList<Any>>()
    val uiStateFlow: SharedFlow<ArrayList<Any>> = _uiStateFlow.asSharedFlow()

    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow: SharedFlow<UIError> = _uiErrorFlow.asSharedFlow()

    /**
     * This one cache serves all three types: after any load fills it, loadState with a different
     * type re-emits the same items. The first load emits a separate list that holds the same item
     * objects.
     */
    val lastState = arrayListOf<Any>()


    fun loadState(type: PostCreationType) {
        viewModelScope.launch {
            when (type) {
                PostCreationType.DEFAULT -> processPostCreation()
                PostCreationType.FROM_TEXT_TO_IMAGE -> processPostCreationFromTextToImage()
                PostCreationType.EDIT -> processPostEditing()
            }
        }
    }

    private suspend fun processPostCreation() {
        if (lastState.isNotEmpty()) {
            _uiStateFlow.emit(lastState)
            return
        }

        val data = arrayListOf<Any>()

        data.add(UIPostCreationMedia())
        data.add(UIPostCreationInputField(InputFieldType.POST_TITLE))
        data.add(UIPostCreationInputField(InputFieldType.POST_DESCRIPTION))
        data.add(UIHashTagsInfo())
        data.add(UICheckbox(isSelected = true, type = CheckboxType.NSFW))

        lastState.addAll(data)
        _uiStateFlow.emit(data)
    }

    private suspend fun processPostCreationFromTextToImage() {
        // With no stored text-to-image this returns before the cache check and emits nothing.
        val textToImage = PostCreationStorage.lastTextToImage ?: return

        if (lastState.isNotEmpty()) {
            _uiStateFlow.emit(lastState)
            return
        }

        val result = YoImageGenerationRepository()
            .getImageInfo(textToImage.uuid, false)
        // Any other result kind falls through and builds the form with the existing textToImage
        // data.
        if (result is UIResultWrapper.Success) {
            textToImage.textToImage = result.value
        } else if (result is UIResultWrapper.Error) {
            // Returning here leaves lastState empty, so the next loadState repeats the request.
            _uiErrorFlow.emit(result.error)
            return
        }

        val data = arrayListOf<Any>()

        data.add(UIPostCreationMedia(textToImage))
        data.add(UIPostCreationInputField(InputFieldType.POST_TITLE))
        data.add(UIPostCreationInputField(InputFieldType.POST_DESCRIPTION, textToImage.description))
        data.add(UIHashTagsInfo())
        data.add(UICheckbox(isSelected = true, type = CheckboxType.NSFW))
        data.add(UICheckbox(isSelected = true, type = CheckboxType.INCLUDE_IMAGE_SETTINGS))

        lastState.addAll(data)
        _uiStateFlow.emit(data)
    }

    private suspend fun processPostEditing() {
        // Unlike the text-to-image path, the cache is checked before the stored post is read.
        if(lastState.isNotEmpty()) {
            _uiStateFlow.emit(lastState)
            return
        }

        val postToEdit = PostCreationStorage.lastPostForEdit ?: return

        val data = arrayListOf<Any>()

        data.add(UIPostCreationMedia(postToEdit))
        data.add(UIPostCreationInputField(InputFieldType.POST_TITLE, postToEdit.title))
        data.add(UIPostCreationInputField(InputFieldType.POST_DESCRIPTION, postToEdit.description))
        data.add(UIHashTagsInfo(postToEdit))
        // The first argument defaults to true when nsfw is null. The second is true only when
        // locked_nsfw is exactly false, so null gives false.
        data.add(UICheckbox(postToEdit.nsfw ?: true, postToEdit.locked_nsfw == false, CheckboxType.NSFW))

        lastState.addAll(data)
        _uiStateFlow.emit(data)
    }

    fun createPost(type: PostCreationType, items: ArrayList<Any>) {
        viewModelScope.launch {
            // The stored text-to-image is passed whatever the type, and may be null.
            val result = postCreationUseCase.createPost(type, items, PostCreationStorage.lastTextToImage)
            if (result is UIResultWrapper.Success) {
                _uiPostCreatedFlow.emit(true)
            } else if (result is UIResultWrapper.Error) {
                _uiErrorFlow.emit(result.error)
            }
        }
    }

    fun editPost(items: ArrayList<Any>) {
        // With no stored post this returns before launching, so neither flow receives anything.
        val postUuid = PostCreationStorage.lastPostForEdit?.uuid ?: return
        viewModelScope.launch {
            val result = postCreationUseCase.editPost(postUuid, items)
            if (result is UIResultWrapper.Success) {
                _uiPostCreatedFlow.emit(true)
            } else if (result is UIResultWrapper.Error) {
                _uiErrorFlow.emit(result.error)
            }
        }
    }

    fun setSelectedImages(uris: List<Uri>) {
        if(lastState.isEmpty()) return

        // Only the first media item gets the URIs. Without one, the call does nothing.
        val postCreationMediaData = lastState.filterIsInstance<UIPostCreationMedia>().firstOrNull() ?: return

        uris.forEach { uri ->
            postCreationMediaData.addMedia(uri, null, null)
        }
    }
}
