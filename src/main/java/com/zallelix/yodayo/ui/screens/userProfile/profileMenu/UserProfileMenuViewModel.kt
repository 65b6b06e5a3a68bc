package com.zallelix.yodayo.ui.screens.userProfile.profileMenu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallelix.yodayo.rest.api.user.YoUserRepository
import com.zallelix.yodayo.services.events.SignOutEvent
import com.zallelix.yodayo.ui.model.UIResultWrapper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class UserProfileMenuViewModel : ViewModel() {

    val userRepository = YoUserRepository()

    /**
     * Ends the session on the server, then signs out here (AppActivity listens for SignOutEvent).
     * A 401 answer has already posted its own SignOutEvent, so none is posted twice; any other
     * failure still signs out.
     */
    fun logout() {
        viewModelScope.launch {
            val result = userRepository.logout()
            if (result is UIResultWrapper.Error && result.error.authError) return@launch
            EventBus.getDefault().post(SignOutEvent(null))
        }
    }
}
