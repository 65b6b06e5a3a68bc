/*
 * Registers a new account from a name, e-mail and password, and reports only success (as Unit) or
 * a UIError on shared flows without replay. The form is kept as SavedSignUpState at send time, so
 * a screen returning from the code step can refill it.
 */
package com.zallelix.yodayo.ui.screens.auth.emailSignUp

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

class SignUpEmailViewModel : ViewModel() {

    private val userRepository = YoUserRepository()

    private val _uiStateFlow = MutableSharedFlow<Unit>()
    val uiStateFlow: SharedFlow<Unit> = _uiStateFlow.asSharedFlow()
    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow: SharedFlow<UIError> = _uiErrorFlow.asSharedFlow()

    /**
     * The form as it was sent, so it is filled again when the user comes back from the code screen.
     */
    private var savedState: SavedSignUpState? = null

    /**
     * True from the first signUp call on, whether or not registration succeeded.
     */
    fun hasSavedState(): Boolean = savedState != null

    /**
     * Returns null until signUp has been called; after that it holds the values from the latest
     * call.
     */
    fun geSavedState(): SavedSignUpState? = savedState

    fun signUp(name: Editable, email: Editable, password: Editable) {
        // Sign-up only starts once the agree box is checked.
        savedState = SavedSignUpState(name, email, password, agree = true)
        viewModelScope.launch {
            // The repository's success value is dropped; the screen learns only that registration
            // went through.
            when (val result = userRepository.registerViaEmail(name.toString(), email.toString(), password.toString())) {
                is UIResultWrapper.Success -> _uiStateFlow.emit(Unit)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }
}
