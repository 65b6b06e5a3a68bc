package com.zallelix.yodayo.ui.model.menu

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.zallelix.yodayo.R

/**
 * One menu row built from its type: icon, title, an optional switch and right icon, and the card
 * background that setBackgroundsForMenu chooses by its place in the list.
 */
class UIMenu(
    val type: UIMenuType,
    switchChecked: Boolean = false
) {
    val icon = ObservableInt(type.icon)
    val title = ObservableInt(type.title)
    val switchVisibility = ObservableInt(if (type.hasSwitch) View.VISIBLE else View.GONE)
    val rightIconVisibility = ObservableInt(if (type.hasRightIcon && !type.hasSwitch) View.VISIBLE else View.GONE)
    val checked = ObservableBoolean(switchChecked)
    val background = ObservableInt(R.drawable.bg_base_rounded_corners)

    fun setFirstBackground() {
        background.set(R.drawable.bg_base_top_corners)
    }

    fun setLastBackground() {
        background.set(R.drawable.bg_base_bottom_corners)
    }

    fun setSingleBackground() {
        background.set(R.drawable.bg_base_rounded_corners)
    }

    fun setDefaultBackground() {
        background.set(R.drawable.bg_base)
    }
}
