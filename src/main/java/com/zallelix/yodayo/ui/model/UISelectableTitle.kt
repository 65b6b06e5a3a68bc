package com.zallelix.yodayo.ui.model

import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem

/**
 * A plain selectable entry: the text shown for it and its identifier.
 */
class UISelectableTitle(
    private val title: String,
    private val identifier: String
) : ISelectableItem {
    override fun getIdentifierAsString(): String = identifier

    override fun getDisplayName(): Any = title
}
