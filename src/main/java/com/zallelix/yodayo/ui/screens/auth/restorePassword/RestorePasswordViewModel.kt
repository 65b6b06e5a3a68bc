/*
 * Asks the server to start a password reset for one e-mail and reports the outcome on two shared
 * flows without replay: Unit on success, the UIError on failure. Nothing is stored, so every call
 * stands alone.
 */
package com.zallelix.yodayo.ui.screens.auth.restorePassword

import android.text.Editable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallelix.yodayo.rest.api.user.YoUserRepository
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIResultWrapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class RestorePasswordViewModel : ViewModel() {

    private val userRepository = YoUserRepository()

    private val _uiStateFlow = MutableSharedFlow<Unit>()
    val uiStateFlow: SharedFlow<Unit> = _uiStateFlow.asSharedFlow()
    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow: SharedFlow<UIError> = _uiErrorFlow.asSharedFlow()

    fun resetPassword(email: Editable) {
        viewModelScope.launch {
            // The e-mail is sent as typed; no trimming or format check happens here.
            when (val result = userRepository.resetPassword(email.toString())) {
                is UIResultWrapper.Success -> _uiStateFlow.emit(Unit)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }
}
