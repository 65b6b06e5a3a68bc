package com.zallelix.yodayo.ui.screens.generation

class FirstControlNetEditClickListener(private val adapter: ImageGenerationAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Position is unused; true marks the first-control slot, as in AddControlNetClickListener.
        adapter.listener.controlNetOpenSettings(true, true)
    }
}
