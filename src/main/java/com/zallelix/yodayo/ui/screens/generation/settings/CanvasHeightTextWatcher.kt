package com.zallelix.yodayo.ui.screens.generation.settings

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UICustomCanvasSize

class CanvasHeightTextWatcher(
    private val holder: ImageGenerationSettingsAdapter.CanvasViewHolder,
    private val adapter: ImageGenerationSettingsAdapter
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * An empty field counts as 0, which is invalid; the title turns to the error colour while the
     * size is out of bounds.
     */
    override fun afterTextChanged(s: Editable?) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val item = adapter.items[position] as UICustomCanvasSize
        val value = s?.toString()?.toIntOrNull() ?: 0
        // The text came from the item itself, so there is nothing to store.
        if (value == item.height) return
        item.setWidthAndHeight(item.width, value)
        holder.binding.title.setTextColor(if (item.invalidData) holder.errorColor else holder.defaultColor)
    }
}
