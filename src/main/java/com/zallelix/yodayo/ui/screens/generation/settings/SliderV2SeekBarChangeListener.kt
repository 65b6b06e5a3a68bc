/*
 * Stores the user's moves of a UISettingsSliderV2 row in its item. It asks the adapter's listener
 * for a new price once the thumb is released.
 */
package com.zallelix.yodayo.ui.screens.generation.settings

import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSliderV2

class SliderV2SeekBarChangeListener(
    private val holder: ImageGenerationSettingsAdapter.SliderV2ViewHolder,
    private val adapter: ImageGenerationSettingsAdapter
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set by code arrives with fromUser false and is not written back.
        if (!fromUser) return
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val item = adapter.items[position] as UISettingsSliderV2
        item.changeProgress(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        adapter.listener.updatePrice()
    }
}
