/*
 * Saves text from the prompt field into the item and tells the listener about the new prompt,
 * skipping holders that are no longer bound.
 */
package com.zallelix.yodayo.ui.screens.generation

import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorPrompt
import com.zallelix.yodayo.yoUtils.delayedTextWatcher.ITextChangeListener

class PromptTextChangeListener(private val holder: ImageGenerationAdapter.PromptViewHolder, private val adapter: ImageGenerationAdapter) :
    ITextChangeListener {
    override fun onTextChanged(text: String) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val item = adapter.items[position] as UIImageGeneratorPrompt
        // The same text came back from the binding, so there is nothing new to report.
        if (item.value.get() == text) {
            return
        }
        // The text is stored first, so if the same text arrives again the check above drops it.
        item.value.set(text)
        adapter.listener.onPromptUpdate(text)
    }
}
