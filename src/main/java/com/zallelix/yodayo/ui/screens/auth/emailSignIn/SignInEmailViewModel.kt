/*
 * Signs in with an e-mail and password and publishes the SignInResponse or the UIError on shared
 * flows without replay. It also keeps the last pair tried, in memory only, so the form can be
 * refilled for as long as this ViewModel lives.
 */
package com.zallelix.yodayo.ui.screens.auth.emailSignIn

import android.text.Editable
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

class SignInEmailViewModel : ViewModel() {

    private val userRepository = YoUserRepository()

    private val _uiStateFlow = MutableSharedFlow<SignInResponse>()
    val uiStateFlow: SharedFlow<SignInResponse> = _uiStateFlow.asSharedFlow()
    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow: SharedFlow<UIError> = _uiErrorFlow.asSharedFlow()

    /**
     * The last e-mail and password tried, so the form is filled again when the user comes back to it.
     */
    private var lastEmail: String? = null
    private var lastPassword: String? = null

    /**
     * True after the first signIn call, even if that attempt failed; only the e-mail is checked,
     * since both fields are always set together.
     */
    fun hasSavedData(): Boolean = lastEmail != null

    fun getLastEmail(): String? = lastEmail

    fun getLastPassword(): String? = lastPassword

    fun signIn(email: Editable, password: Editable) {
        // Stored before the request starts, so the form is refilled after a failed attempt or one
        // still running.
        lastEmail = email.toString()
        lastPassword = password.toString()
        viewModelScope.launch {
            // Success and failure each go to their own flow; nothing else in this ViewModel
            // changes with the result.
            when (val result = userRepository.signInViaEmail(email.toString(), password.toString())) {
                is UIResultWrapper.Success -> _uiStateFlow.emit(result.value)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }
}
