/*
 * Restores the negative prompt to its original text and resets the holder's edit state, so
 * NegativePromptAfterTextChangedWatcher can mark a later edit again.
 */
package com.zallelix.yodayo.ui.screens.generation

import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorNegativePrompt

class ResetToDefaultClickListener(private val adapter: ImageGenerationAdapter, private val holder: ImageGenerationAdapter.NegativePromptViewHolder) :
    (Int) -> Unit {
    override fun invoke(position: Int) {
        val item = adapter.items[position] as UIImageGeneratorNegativePrompt
        item.resetToOriginal()
        holder.isEditByUser = false
        holder.originalPrompt = item.originalPrompt
    }
}
