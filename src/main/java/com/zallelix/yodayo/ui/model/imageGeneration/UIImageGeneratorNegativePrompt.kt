/*
 * Tracks the negative prompt text, keeping the model-supplied original apart from user edits. Once
 * the user edits, new model values only update the stored original until resetToOriginal restores
 * it and hides the reset button.
 */
package com.zallelix.yodayo.ui.model.imageGeneration

import android.view.View

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

class UIImageGeneratorNegativePrompt {
    val value = ObservableField("")
    val resetBtnVisibility = ObservableInt(View.INVISIBLE)
    var collapsed = true
    var originalPrompt: String? = null
    var editByUser = false


    /**
     * The original is always stored, so a later reset uses the newest value even while a user edit
     * stays on screen.
     */
    fun setNegativePrompt(negativePrompt: String?) {
        originalPrompt = negativePrompt
        if (!editByUser) {
            value.set(negativePrompt)
        }
    }

    fun editedByUser() {
        editByUser = true
        resetBtnVisibility.set(View.VISIBLE)
    }

    fun resetToOriginal() {
        editByUser = false
        resetBtnVisibility.set(View.INVISIBLE)
        value.set(originalPrompt)
    }
    
    fun collapse(collapsed: Boolean) {
        this.collapsed = collapsed
    }
}
