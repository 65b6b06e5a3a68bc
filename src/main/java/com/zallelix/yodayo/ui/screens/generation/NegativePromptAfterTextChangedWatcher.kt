/*
 * Resizes the negative prompt field after each change. It marks the prompt as edited by the user
 * the first time the text differs from the item's original prompt. holder.isEditByUser stops it
 * being marked again until ResetToDefaultClickListener sets the flag back to false.
 */
package com.zallelix.yodayo.ui.screens.generation

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorNegativePrompt
import com.zallelix.yodayo.yoUtils.adjustSize

class NegativePromptAfterTextChangedWatcher(private val holder: ImageGenerationAdapter.NegativePromptViewHolder, private val adapter: ImageGenerationAdapter) :
    TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        holder.binding.negativePromptInputField.adjustSize()
        // Once marked, later edits need no check, though the field is still resized above.
        if (holder.isEditByUser) {
            return
        }
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val text = holder.binding.negativePromptInputField.text.toString()
        val item = adapter.items[position] as UIImageGeneratorNegativePrompt
        val original: String? = holder.originalPrompt
        // With no original prompt on the holder there is nothing to compare against, so nothing is
        // marked.
        if (original.isNullOrEmpty()) { return }
        // Mark the prompt as user-edited once it diverges from the original one
        if (text != item.originalPrompt) {
            holder.isEditByUser = true
            item.editedByUser()
        }
    }
}
