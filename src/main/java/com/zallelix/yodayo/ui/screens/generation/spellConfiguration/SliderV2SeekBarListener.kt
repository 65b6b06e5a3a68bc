/*
 * Stores the user's moves of a UISettingsSliderV2 row of the trigger words adapter in its item.
 * Unlike the settings screen's slider, releasing the thumb here asks for no price.
 */
package com.zallelix.yodayo.ui.screens.generation.spellConfiguration

import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSliderV2

class SliderV2SeekBarListener(
    private val holder: TriggerWordsAdapter.SliderV2ViewHolder,
    private val adapter: TriggerWordsAdapter
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only the user's moves are stored; the binding's own updates come back with fromUser false.
        if (!fromUser) return
        val position = holder.bindingAdapterPosition
        // A holder that is no longer bound has no item to update.
        if (position == RecyclerView.NO_POSITION) return
        val item = adapter.items[position] as UISettingsSliderV2
        item.changeProgress(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
