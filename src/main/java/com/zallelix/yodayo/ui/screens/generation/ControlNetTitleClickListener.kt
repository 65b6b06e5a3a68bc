/*
 * Opens or folds the ControlNet row when its title is clicked: the holder's container is animated
 * directly, then the item's flag is flipped and the row is rebound.
 */
package com.zallelix.yodayo.ui.screens.generation

import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationControlNet
import com.zallelix.yodayo.yoUtils.hideWithAnimation
import com.zallelix.yodayo.yoUtils.showWithAnimation

class ControlNetTitleClickListener(private val adapter: ImageGenerationAdapter, private val holder: ImageGenerationAdapter.ControlNetViewHolder) :
    (Int) -> Unit {
    override fun invoke(position: Int) {
        val item = adapter.items[position] as UIImageGenerationControlNet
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
