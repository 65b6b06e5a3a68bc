/*
 * Runs the two steps that follow an e-mail sign-up: it confirms the address with the code and then
 * signs in with the same e-mail and password. It can also resend the code. Results go out on three
 * shared flows without replay: the sign-in response, a Unit notice that a code was sent, and any
 * UIError from either call.
 */
package com.zallelix.yodayo.ui.screens.auth.confirmationCode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallelix.yodayo.rest.api.auth.model.SignInResponse
import com.zallelix.yodayo.rest.api.user.YoUserRepository
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIResultWrapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ConfirmationCodeViewModel : ViewModel() {

    private val userRepository = YoUserRepository()

    private val _uiStateFlow = MutableSharedFlow<SignInResponse>()
    val uiStateFlow: SharedFlow<SignInResponse> = _uiStateFlow.asSharedFlow()
    private val _uiCodeSentFlow = MutableSharedFlow<Unit>()
    val uiCodeSentFlow: SharedFlow<Unit> = _uiCodeSentFlow.asSharedFlow()
    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow: SharedFlow<UIError> = _uiErrorFlow.asSharedFlow()

    /**
     * Confirms the e-mail with the code, then signs in with the password the user gave on the screen before.
     */
    fun confirm(email: String, password: String, code: String) {
        viewModelScope.launch {
            val confirmation = userRepository.confirmEmail(email, code)
            // A failed confirmation stops here, so no sign-in is tried and only that first error
            // reaches the screen.
            if (confirmation is UIResultWrapper.Error) {
                _uiErrorFlow.emit(confirmation.error)
                return@launch
            }
            // The confirmation's success value is not read; getting this far only means it did not
            // fail.
            when (val result = userRepository.signInViaEmail(email, password)) {
                is UIResultWrapper.Success -> _uiStateFlow.emit(result.value)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    /**
     * Success carries no data; the screen only learns that a code was sent.
     */
    fun resendCode(email: String) {
        viewModelScope.launch {
            when (val result = userRepository.resendConfirmationCode(email)) {
                is UIResultWrapper.Success -> _uiCodeSentFlow.emit(Unit)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }
}
