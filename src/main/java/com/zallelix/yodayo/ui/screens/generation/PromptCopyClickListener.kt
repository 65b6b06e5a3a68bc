/*
 * Copies the tapped item's prompt to the clipboard, labelled with the localized Prompt string.
 */
package com.zallelix.yodayo.ui.screens.generation

import com.zallelix.yodayo.R
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorPrompt
import com.zallelix.yodayo.yoUtils.copyToClipboard

class PromptCopyClickListener(private val adapter: ImageGenerationAdapter, private val holder: ImageGenerationAdapter.PromptViewHolder) :
    (Int) -> Unit {
    override fun invoke(position: Int) {
        val item = adapter.items[position] as UIImageGeneratorPrompt
        // A null prompt copies nothing, while an empty one is still copied.
        item.value.get()?.let { value ->
            holder.binding.root.context.getString(R.string.Prompt).let { label ->
                value.copyToClipboard(label, holder.binding.root.context)
            }
        }
    }
}
