/*
 * Holds the list of choices for one setting and the one chosen, with alpha dimmed to half by lock
 * and restored by unlock.
 */
package com.zallelix.yodayo.ui.model.imageGeneration.settings

import androidx.databinding.ObservableFloat

import com.zallelix.yodayo.R

class UISettingsSelector(
    val type: UIImageGenerationSettingsType,
    val selectableValues: ArrayList<ISelectableItem>,
    mSelectedItem: ISelectableItem? = null
) {
    val title = type.title
    var selectedItem: ISelectableItem? = null
    var selectedValue: String? = null
    var alpha = ObservableFloat(1f)

    var displayName: Any = R.string.empty

    /**
     * An explicit item wins; otherwise the first choice is taken, and an empty list leaves every
     * selection null with the empty title.
     */
    init {
        if (mSelectedItem != null) selectItem(mSelectedItem)
        else {
            if (selectableValues.isNotEmpty()) selectItem(selectableValues.first())
        }
    }

    fun selectItem(item: ISelectableItem) {
        displayName = item.getDisplayName()
        selectedValue = item.getIdentifierAsString()
        selectedItem = item
    }

    fun lock() {
        alpha.set(.5f)
    }

    fun unlock() {
        alpha.set(1f)
    }
}
