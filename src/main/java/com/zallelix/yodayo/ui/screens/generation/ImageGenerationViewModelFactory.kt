/*
 * Supplies ImageGenerationViewModel, built around the worker manager it was given, whenever the
 * view model provider asks this factory for a view model.
 */
package com.zallelix.yodayo.ui.screens.generation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zallelix.yodayo.services.generationWorker.TextToImageWorkerManager

/**
 * Gives ImageGenerationViewModel the application's worker manager.
 */
class ImageGenerationViewModelFactory(
    private val textToImageWorkerManager: TextToImageWorkerManager
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked, so every call returns ImageGenerationViewModel; the cast to
        // T is only correct when that class is what was requested.
        return ImageGenerationViewModel(textToImageWorkerManager) as T
    }
}
