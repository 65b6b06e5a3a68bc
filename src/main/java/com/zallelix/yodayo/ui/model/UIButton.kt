package com.zallelix.yodayo.ui.model

import androidx.databinding.ObservableInt

/**
 * A full-width action button row; text is the type's string resource.
 */
class UIButton(val type: UIButtonType) {
    val text = ObservableInt(type.title)
}
