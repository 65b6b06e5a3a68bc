/*
 * Turns a Google ID token into a server sign-in and passes the outcome to the screen on one of two
 * shared flows: the SignInResponse on success, the UIError on failure. Both flows are created
 * without replay, so a result emitted while nothing collects is lost.
 */
package com.zallelix.yodayo.ui.screens.auth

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

class SignInViewModel : ViewModel() {

    private val userRepository = YoUserRepository()

    private val _uiAuthState = MutableSharedFlow<SignInResponse>()
    val uiAuthState: SharedFlow<SignInResponse> = _uiAuthState.asSharedFlow()
    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow: SharedFlow<UIError> = _uiErrorFlow.asSharedFlow()

    /**
     * Each call starts its own coroutine in viewModelScope, so two quick calls run two independent
     * requests.
     */
    fun setupGoogleIdToken(idToken: String?) {
        viewModelScope.launch {
            // A null token is sent as the empty string rather than skipping the call, so the
            // repository's answer decides the result.
            when (val result = userRepository.signInWithGoogle(idToken.orEmpty())) {
                is UIResultWrapper.Success -> _uiAuthState.emit(result.value)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }
}
