/*
 * Feeds the profile-edit screen through three flows: the item list on uiStateFlow, a true on
 * uiSavedFlow, and errors on uiErrorFlow. getProfile records whose uuid to use and emits the saved
 * items from EditUserProfileUseCase. save hands the edited items back to that use case.
 * deactivateAccount calls the repository with the recorded uuid, or with the logged-in user's uuid
 * when none was recorded.
 */
package com.zallelix.yodayo.ui.screens.userProfile.profileEdit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.user.YoUserRepository
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.useCases.user.EditUserProfileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The editable profile items, their saving and the account deactivation. uiSavedFlow emits
 * once a save or a deactivation has gone through.
 */
class UserProfileEditViewModel : ViewModel() {

    val editUserProfileUseCase = EditUserProfileUseCase()
    val userRepository = YoUserRepository()

    private val _uiStateFlow = MutableSharedFlow<ArrayList<Any>>()
    val uiStateFlow: SharedFlow<ArrayList<Any>> = _uiStateFlow.asSharedFlow()

    private val _uiSavedFlow = MutableSharedFlow<Boolean>()
    val uiSavedFlow: SharedFlow<Boolean> = _uiSavedFlow.asSharedFlow()

    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow: SharedFlow<UIError> = _uiErrorFlow.asSharedFlow()

    /**
     * Set by getProfile; deactivateAccount reads it and falls back to UserLocalManager.uuid when
     * it is still null.
     */
    private var userUUID: String? = null

    fun getProfile(uuid: String?) {
        // A null argument falls back to the stored uuid of the logged-in user.
        userUUID = uuid ?: UserLocalManager.uuid
        viewModelScope.launch {
            // The items come from getSavedUserData, not from a request for the recorded uuid.
            _uiStateFlow.emit(editUserProfileUseCase.getSavedUserData())
        }
    }

    fun save(items: ArrayList<Any>) {
        viewModelScope.launch {
            when (val result = editUserProfileUseCase.edit(items)) {
                is UIResultWrapper.Success -> _uiSavedFlow.emit(true)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    fun deactivateAccount() {
        viewModelScope.launch {
            val uuid = userUUID ?: UserLocalManager.uuid
            // With neither uuid available, an error is emitted and no request is sent.
            if (uuid == null) {
                _uiErrorFlow.emit(UIError(R.string.error_summary, "no user uuid"))
                return@launch
            }
            when (val result = userRepository.deactivateUser(uuid)) {
                is UIResultWrapper.Success -> _uiSavedFlow.emit(true)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }
}
