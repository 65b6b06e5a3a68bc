/*
 * Reads the signed-in user's persona text and its global switch from the profile, saves changes to
 * them, and turns the persona on or off for one chat. getUserPersona must run first with the chat
 * uuid, because enableUserPersonaForChat uses the stored uuid and reports an error without it.
 * Each result goes to its own shared flow without replay, and every failure goes to uiErrorFlow.
 */
package com.zallelix.yodayo.ui.screens.tavern.userPersona

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.chat.YoChatRepository
import com.zallelix.yodayo.rest.api.chat.model.YoChatUserPersonaUpdate
import com.zallelix.yodayo.rest.api.user.YoUserRepository
import com.zallelix.yodayo.rest.api.user.model.YoUserPersonaUpdate
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.useCases.user.EditUserProfileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The user persona (the text about the user sent to the characters) of the signed-in profile, used
 * in all chats or not, and whether the open chat uses it.
 */
class UserPersonaViewModel : ViewModel() {

    private val userRepository = YoUserRepository()
    private val chatRepository = YoChatRepository()
    private val editUserProfileUseCase = EditUserProfileUseCase()

    private val _uiPersonaFlow = MutableSharedFlow<YoUserPersonaUpdate>()
    val uiPersonaFlow: SharedFlow<YoUserPersonaUpdate> = _uiPersonaFlow.asSharedFlow()

    /**
     * After a save, emits the persona switch as the server returned it.
     */
    private val _uiUpdateFlow = MutableSharedFlow<Boolean>()
    val uiUpdateFlow: SharedFlow<Boolean> = _uiUpdateFlow.asSharedFlow()

    /**
     * Emits the chat switch as it was requested, once the server has accepted it.
     */
    private val _uiChatPersonaUpdateFlow = MutableSharedFlow<Boolean>()
    val uiChatPersonaUpdateFlow: SharedFlow<Boolean> = _uiChatPersonaUpdateFlow.asSharedFlow()

    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow: SharedFlow<UIError> = _uiErrorFlow.asSharedFlow()

    /**
     * Set by getUserPersona. While it is null, enableUserPersonaForChat can only report an error.
     */
    private var chatUUID: String? = null

    /**
     * Reads the persona from the signed-in user's profile; the chat is kept for the per-chat switch.
     */
    fun getUserPersona(chatUUID: String?) {
        this.chatUUID = chatUUID
        viewModelScope.launch {
            when (val result = userRepository.getMyUserProfile()) {
                is UIResultWrapper.Success -> {
                    // A missing profile or field gives empty text and a disabled switch.
                    val profile = result.value.profile
                    _uiPersonaFlow.emit(
                        YoUserPersonaUpdate(profile?.user_persona ?: "", profile?.user_persona_enabled ?: false)
                    )
                }
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    fun saveUserPersona(personaUpdate: YoUserPersonaUpdate) {
        viewModelScope.launch {
            // Saving needs the signed-in uuid; without one, only an error is emitted.
            val uuid = UserLocalManager.uuid
            if (uuid == null) {
                _uiErrorFlow.emit(UIError(R.string.error_summary, "no user"))
                return@launch
            }
            // The update goes through EditUserProfileUseCase, and the value put on uiUpdateFlow
            // comes from its result, not from personaUpdate.
            when (val result = editUserProfileUseCase.updateUserPersona(uuid, personaUpdate)) {
                is UIResultWrapper.Success -> _uiUpdateFlow.emit(result.value.user_persona_enabled)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    fun enableUserPersonaForChat(chatPersona: YoChatUserPersonaUpdate) {
        viewModelScope.launch {
            val uuid = chatUUID
            if (uuid == null) {
                _uiErrorFlow.emit(UIError(R.string.error_summary, "no chat uuid"))
                return@launch
            }
            // The value emitted is the requested chatPersona flag; the response body is not read.
            when (val result = chatRepository.updateUserPersonaForChat(uuid, chatPersona)) {
                is UIResultWrapper.Success -> _uiChatPersonaUpdateFlow.emit(chatPersona.user_persona_enabled)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }
}
