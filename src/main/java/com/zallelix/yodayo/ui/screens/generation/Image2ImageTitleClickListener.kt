/*
 * Opens or folds the img2img row when its title is clicked: the holder's container is animated
 * directly, then the item's flag is flipped and the row is rebound.
 */
package com.zallelix.yodayo.ui.screens.generation

import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorImg2Img
import com.zallelix.yodayo.yoUtils.hideWithAnimation
import com.zallelix.yodayo.yoUtils.showWithAnimation

class Image2ImageTitleClickListener(private val adapter: ImageGenerationAdapter, private val holder: ImageGenerationAdapter.Image2ImageViewHolder) :
    (Int) -> Unit {
    override fun invoke(position: Int) {
        val item = adapter.items[position] as UIImageGeneratorImg2Img
        // The animation follows the state before the flip, so a collapsed item is shown.
        if (item.collapsed) {
            holder.binding.container.showWithAnimation()
        } else if (!item.collapsed) {
            holder.binding.container.hideWithAnimation()
        }
        item.collapse(!item.collapsed)
        // Rebinding the row lets the views bound to the flag match its new value.
        adapter.notifyItemChanged(position)
    }
}
