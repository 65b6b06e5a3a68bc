/*
 * Stores negative prompt text from the watcher into the item and reports it to the listener.
 */
package com.zallelix.yodayo.ui.screens.generation

import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorNegativePrompt
import com.zallelix.yodayo.yoUtils.delayedTextWatcher.ITextChangeListener

class NegativePromptTextChangeListener(private val holder: ImageGenerationAdapter.NegativePromptViewHolder, private val adapter: ImageGenerationAdapter) :
    ITextChangeListener {
    override fun onTextChanged(text: String) {
        val position = holder.bindingAdapterPosition
        // A holder no longer bound to a position has no item to update.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val item = adapter.items[position] as UIImageGeneratorNegativePrompt
        // Empty text is stored and reported only when it clears a prompt that had text.
        if (text.isEmpty() && item.value.get().isNullOrEmpty()) {
            return
        }
        // The item takes the field's current text, while the listener gets the text handed to this
        // call.
        item.value.set(holder.binding.negativePromptInputField.text.toString())
        adapter.listener.onNegativePromptUpdate(text)
    }

    override fun onClearClick() {
        super.onClearClick()
    }
}
