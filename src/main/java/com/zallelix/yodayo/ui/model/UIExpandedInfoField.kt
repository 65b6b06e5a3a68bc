package com.zallelix.yodayo.ui.model

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/**
 * A titled text block with an icon and a copy button (prompt, negative prompt).
 */
class UIExpandedInfoField(icon: Int, title: Int, text: String) {
    val icon = ObservableInt(icon)
    val iconVisibility = ObservableInt(View.VISIBLE)
    val title = ObservableInt(title)
    val text = ObservableField(text)
    val copyIconVisibility = ObservableInt(View.VISIBLE)
}
