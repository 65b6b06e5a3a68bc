package com.zallelix.yodayo.ui.model

import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem

/**
 * A plain selectable entry: an identifier and the text shown for it.
 */
class UISelectableTitle(
    private val identifier: String,
    private val title: String
) : ISelectableItem {
    override fun getIdentifierAsString(): String = identifier

    override fun getDisplayName(): Any = title
}
