/*
 * Passes user drags on the second ControlNet row's slider into that row's item, so the item's
 * slider progress follows the thumb.
 */
package com.zallelix.yodayo.ui.screens.generation

import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationControlNet

class SecondControlNetSeekBarListener(
    private val holder: ImageGenerationAdapter.ControlNetViewHolder,
    private val adapter: ImageGenerationAdapter
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set from code rather than by the user is ignored, so refreshing the slider does
        // not write back into the item.
        if (!fromUser) return
        val position = holder.bindingAdapterPosition
        // A holder with no adapter position cannot be used to index items, so the change is
        // dropped.
        if (position == RecyclerView.NO_POSITION) return
        val item = adapter.items[position] as UIImageGenerationControlNet
        // The weight sent with the request is read from this slider.
        item.secondControlType.slider.changeProgress(progress)
    }

    /**
     * Only progress changes matter; the start and end of a drag need no action.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
