/*
 * Expands or collapses the negative prompt section when its title is tapped, animating the
 * container and rotating the icon.
 */
package com.zallelix.yodayo.ui.screens.generation

import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorNegativePrompt
import com.zallelix.yodayo.yoUtils.hideWithAnimation
import com.zallelix.yodayo.yoUtils.rotateAndKeepRotation
import com.zallelix.yodayo.yoUtils.showWithAnimation

class NegativePromptTitleClickListener(private val adapter: ImageGenerationAdapter, private val holder: ImageGenerationAdapter.NegativePromptViewHolder) :
    (Int) -> Unit {
    override fun invoke(position: Int) {
        val item = adapter.items[position] as UIImageGeneratorNegativePrompt
        if (item.collapsed) {
            holder.binding.promptContainer.showWithAnimation()
            holder.binding.icon.rotateAndKeepRotation(true)
        } else if (!item.collapsed) {
            holder.binding.promptContainer.hideWithAnimation()
            holder.binding.icon.rotateAndKeepRotation(false)
        }
        // The flag is flipped only after the branch above has read it. So a collapsed item is
        // shown and its icon rotated with true, and the item is then marked expanded.
        item.collapse(!item.collapsed)
    }
}
