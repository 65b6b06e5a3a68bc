/*
 * Handles the add button of a ControlNet row. While a generation runs it shows the conflict dialog
 * instead. Otherwise it opens the settings for the first control slot that has no settings yet.
 */
package com.zallelix.yodayo.ui.screens.generation

import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationControlNet

class AddControlNetClickListener(private val adapter: ImageGenerationAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        if (adapter.isGenerationRunning()) {
            adapter.listener.showConflictDialogRequired()
            return
        }
        val item = adapter.items[position] as UIImageGenerationControlNet
        if (!item.firstControlType.hasSettings()) {
            adapter.listener.controlNetOpenSettings(true, false)
        } else if (!item.secondControlType.hasSettings()) {
            adapter.listener.controlNetOpenSettings(false, false)
        }
    }
}
