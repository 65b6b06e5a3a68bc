package com.zallelix.yodayo.ui.model

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.zallelix.yodayo.R

/**
 * A checkbox row. title and description are string resources; a type without a description hides
 * that line. enabled false locks the box (e.g. a post the server marked NSFW).
 */
class UICheckbox(
    isSelected: Boolean,
    isEnabled: Boolean = true,
    val type: CheckboxType
) {
    val checked = ObservableBoolean(isSelected)
    val enabled = ObservableBoolean(isEnabled)
    val title = ObservableInt(type.title)
    val description = ObservableInt(type.description ?: R.string.empty)
    val descriptionVisibility = ObservableInt(if (type.description == null) View.GONE else View.VISIBLE)
}
