/*
 * Fills the prompt row's input field with the item's next random prompt when clicked.
 */
package com.zallelix.yodayo.ui.screens.generation

import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorPrompt
import com.zallelix.yodayo.ui.model.imageGeneration.getNextRandomPrompt
import com.zallelix.yodayo.yoUtils.adjustSize

internal class GenerateRandomPromptClickListener(
    private val adapter: ImageGenerationAdapter,
    private val holder: ImageGenerationAdapter.PromptViewHolder
) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        val prompt = adapter.items[position] as UIImageGeneratorPrompt
        // With no random prompt returned, the field keeps its current text.
        val promptRandom = prompt.getNextRandomPrompt() ?: return
        holder.binding.promptInputField.apply {
            // adjustSize runs after setText so it works on the new text.
            setText(promptRandom)
            adjustSize()
        }
    }

}
