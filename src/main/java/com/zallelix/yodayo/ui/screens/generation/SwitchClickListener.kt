/*
 * Switches the generation priority between low and normal on tap, with haptic feedback, and
 * reports the priority to the listener.
 */
package com.zallelix.yodayo.ui.screens.generation

import com.zallelix.yodayo.rest.api.imageGeneration.model.YoPriorityType
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationSwitch
import com.zallelix.yodayo.yoUtils.hapticConfirm
import com.zallelix.yodayo.yoUtils.hapticError

internal class SwitchClickListener(
    private val adapter: ImageGenerationAdapter,
    private val holder: ImageGenerationAdapter.SwitchViewHolder
) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        val item = adapter.items[position] as UIImageGenerationSwitch
        item.setPriorityType(when (item.priority) {
            // Raising the priority to normal gives a confirm haptic, and dropping it to low gives
            // an error haptic. Used as an expression, the when covers every YoPriorityType value.
            YoPriorityType.low -> YoPriorityType.normal.also { holder.binding.root.hapticConfirm() }
            YoPriorityType.normal -> YoPriorityType.low.also { holder.binding.root.hapticError() }
        })
        adapter.listener.onPriorityChanged(item.priority)
    }

}
