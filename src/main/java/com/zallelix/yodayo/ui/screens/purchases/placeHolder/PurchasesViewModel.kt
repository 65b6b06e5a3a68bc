/*
 * Loads and claims bean credits through ClaimCreditsUseCase and hands the outcome to the screen on
 * one of two flows. Both getRemaining and claim run the use case in viewModelScope. A Success
 * value goes to uiStateFlow and an Error goes to uiErrorFlow; any other result emits nothing. Both
 * flows are MutableSharedFlow with no replay, so a value emitted while nothing collects is lost.
 */
package com.zallelix.yodayo.ui.screens.purchases.placeHolder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.useCases.credits.ClaimCreditsUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PurchasesViewModel : ViewModel() {
    val claimCreditsUseCase = ClaimCreditsUseCase()
    /**
     * With no replay, a late collector does not get the last state, so the screen depends on
     * collecting before the result is emitted.
     */
    private val _uiStateFlow = MutableSharedFlow<UIBeansSummaryInfo>()
    val uiStateFlow: SharedFlow<UIBeansSummaryInfo> = _uiStateFlow.asSharedFlow()

    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow: SharedFlow<UIError> = _uiErrorFlow.asSharedFlow()

    fun getRemaining() {
        viewModelScope.launch {
            val result = claimCreditsUseCase.getCurrentState()
            if (result is UIResultWrapper.Success) {
                _uiStateFlow.emit(result.value)
            } else if (result is UIResultWrapper.Error) {
                _uiErrorFlow.emit(result.error)
            }
        }
    }

    fun claim() {
        viewModelScope.launch {
            val result = claimCreditsUseCase.claim()
            if (result is UIResultWrapper.Success) {
                _uiStateFlow.emit(result.value)
            } else if (result is UIResultWrapper.Error) {
                _uiErrorFlow.emit(result.error)
            }
        }
    }

}
