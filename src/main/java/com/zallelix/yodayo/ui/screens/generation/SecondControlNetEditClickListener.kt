package com.zallelix.yodayo.ui.screens.generation

class SecondControlNetEditClickListener(private val adapter: ImageGenerationAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Position is unused; false marks the second-control slot, as in AddControlNetClickListener.
        adapter.listener.controlNetOpenSettings(false, true)
    }
}
