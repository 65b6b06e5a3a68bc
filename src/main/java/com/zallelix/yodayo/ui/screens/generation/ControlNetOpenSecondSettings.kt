package com.zallelix.yodayo.ui.screens.generation

class ControlNetOpenSecondSettings(private val adapter: ImageGenerationAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Position is unused; false marks the second-control slot, as in ControlNetCheckSettings.
        adapter.listener.controlNetOpenSettings(false, true)
    }
}
