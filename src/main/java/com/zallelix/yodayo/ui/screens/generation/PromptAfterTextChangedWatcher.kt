/*
 * Resizes the prompt input field after every text change; it stores nothing, unlike
 * PromptTextChangeListener, which saves the text.
 */
package com.zallelix.yodayo.ui.screens.generation

import android.text.Editable
import android.text.TextWatcher
import com.zallelix.yodayo.yoUtils.adjustSize

internal class PromptAfterTextChangedWatcher(
    private val holder: ImageGenerationAdapter.PromptViewHolder
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        holder.binding.promptInputField.adjustSize()
    }

}
