/*
 * Copies the user's slider moves into the img2img item at the holder's current position; start and
 * stop of tracking do nothing.
 */
package com.zallelix.yodayo.ui.screens.generation

import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorImg2Img

class Image2ImageSeekBarListener(
    private val holder: ImageGenerationAdapter.Image2ImageViewHolder,
    private val adapter: ImageGenerationAdapter
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only the user's moves are stored; the binding's own updates come back with fromUser false.
        if (!fromUser) return
        // Read on each change rather than at bind time, so a moved row still updates its own item;
        // NO_POSITION means the row is detached.
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val item = adapter.items[position] as UIImageGeneratorImg2Img
        item.slider.changeProgress(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
