/*
 * Clears the photo of the UIControlNetTypeSettings row at the given position and redraws that row.
 * Any other row type there makes the cast throw.
 */
package com.zallelix.yodayo.ui.screens.generation.settings

import com.zallelix.yodayo.ui.model.imageGeneration.UIControlNetTypeSettings

class ControlNetRemoveClickListener(private val adapter: ImageGenerationSettingsAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val item = adapter.items[position] as UIControlNetTypeSettings
        item.removePhoto()
        adapter.notifyItemChanged(position)
    }
}
