/*
 * Each time the field's text changes, the watcher writes it into the input-field item at its
 * holder's current adapter position. It skips a holder that is not bound to a position, stores a
 * null text as an empty string, and needs the item at that position to be a
 * UIPostCreationInputField, or the cast throws.
 */
package com.zallelix.yodayo.ui.screens.tavern.chatSettings

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.ui.model.postCreation.UIPostCreationInputField

/**
 * Keeps the system prompt field's text in its item, which apply reads.
 */
class PromptInputTextWatcher(
    private val holder: ChatSettingsAdapter.InputFieldViewHolder,
    private val adapter: ChatSettingsAdapter
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val item = adapter.items[position] as UIPostCreationInputField
        item.inputValue = s?.toString() ?: ""
    }
}
