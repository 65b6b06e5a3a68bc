package com.zallelix.yodayo.ui.screens.generation

class ControlNetOpenFirstSettings(private val adapter: ImageGenerationAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Position is unused; true marks the first-control slot, as in ControlNetCheckSettings.
        adapter.listener.controlNetOpenSettings(true, true)
    }
}
