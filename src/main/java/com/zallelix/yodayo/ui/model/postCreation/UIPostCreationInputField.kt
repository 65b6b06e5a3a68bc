/*
 * Bindable input field whose title and hint resource ids come from its InputFieldType, starting at
 * R.string.empty.
 */
package com.zallelix.yodayo.ui.model.postCreation

import androidx.databinding.ObservableInt
import com.zallelix.yodayo.R
import com.zallelix.yodayo.ui.model.InputFieldType

class UIPostCreationInputField(
    val type: InputFieldType,
    inputValue: String? = "",
) {

    val title = ObservableInt(R.string.empty)
    val hint = ObservableInt(R.string.empty)

    var inputValue: String = ""
    var savedValue: String = ""

    init {
        // A null initial value becomes an empty string, so inputValue and savedValue start equal.
        this.inputValue = inputValue ?: ""
        savedValue = inputValue ?: ""
        title.set(type.title)
        hint.set(type.hint)
    }
}
