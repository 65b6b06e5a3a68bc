/*
 * Ignores the row position and asks the adapter's listener to pick a ControlNet input image.
 */
package com.zallelix.yodayo.ui.screens.generation.settings

class ControlNetPhotoClickListener(private val adapter: ImageGenerationSettingsAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.listener.pickControlNetImage()
    }
}
