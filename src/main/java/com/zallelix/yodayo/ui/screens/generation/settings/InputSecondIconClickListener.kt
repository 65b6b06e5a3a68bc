package com.zallelix.yodayo.ui.screens.generation.settings

import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsInput

class InputSecondIconClickListener(
    private val adapter: ImageGenerationSettingsAdapter,
    private val holder: ImageGenerationSettingsAdapter.InputViewHolder
) : (Int) -> Unit {
    /**
     * Puts back the value of the image the settings came from (the last seed), through the field,
     * so InputTextWatcher stores it as for typed input. Without one nothing changes.
     */
    override fun invoke(position: Int) {
        val item = adapter.items[position] as UISettingsInput
        item.originValue?.let { holder.binding.value.setText(it.toString()) }
    }
}
