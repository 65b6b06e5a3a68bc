package com.zallelix.yodayo.ui.screens.generation.settings

import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSlider

class SliderSeekBarChangeListener(
    private val holder: ImageGenerationSettingsAdapter.SliderViewHolder,
    private val adapter: ImageGenerationSettingsAdapter
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only the user's moves are stored; the binding's own updates come back with fromUser false.
        if (!fromUser) return
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val item = adapter.items[position] as UISettingsSlider
        item.changeProgress(progress)
        holder.checkUpscaleAndWidth(item)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    /**
     * The price is asked once the slider is let go, not on every step.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        adapter.listener.updatePrice()
    }
}
