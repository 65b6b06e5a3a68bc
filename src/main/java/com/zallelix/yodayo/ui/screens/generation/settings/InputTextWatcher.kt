/*
 * Writes the number typed into a settings input back to its UISettingsInput once each edit is
 * done, parsed as a Long. The two callbacks before the edit do nothing.
 */
package com.zallelix.yodayo.ui.screens.generation.settings

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsInput

class InputTextWatcher(
    private val holder: ImageGenerationSettingsAdapter.InputViewHolder,
    private val adapter: ImageGenerationSettingsAdapter
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Text that is not a number (an empty field, a lone "-") keeps the last number.
     */
    override fun afterTextChanged(s: Editable?) {
        // The holder can be unbound while text still changes; then no item is written.
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val item = adapter.items[position] as UISettingsInput
        item.setValue(s?.toString()?.toLongOrNull() ?: return)
    }
}
