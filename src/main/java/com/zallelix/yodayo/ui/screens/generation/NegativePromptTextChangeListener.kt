package com.zallelix.yodayo.ui.screens.generation

import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorNegativePrompt
import com.zallelix.yodayo.yoUtils.delayedTextWatcher.ITextChangeListener

class NegativePromptTextChangeListener(private val holder: ImageGenerationAdapter.NegativePromptViewHolder, private val adapter: ImageGenerationAdapter) :
    ITextChangeListener {
    override fun onTextChanged(text: String) {
        val position = holder.bindingAdapterPosition
        // Skips events from a holder that has no adapter position.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // Empty text is neither stored on the item nor reported to the listener.
        if (text.isEmpty()) {
            return
        }
        val item = adapter.items[position] as UIImageGeneratorNegativePrompt
        item.value.set(holder.binding.negativePromptInputField.text.toString())
        adapter.listener.onNegativePromptUpdate(text)
    }

    override fun onClearClick() {
        super.onClearClick()
    }
}
