/*
 * Wraps a model category so it can serve as a selectable item, identified by its name and shown by
 * its display name.
 */
package com.zallelix.yodayo.rest.api.imageGeneration.model

import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem

data class YoModelCategory(
    val name: String?,
    val display_name: String?
) : ISelectableItem {
    override fun getIdentifierAsString(): String =
        name ?: ""
    override fun getDisplayName(): Any =
        if (display_name.isNullOrEmpty()) name ?: "" else display_name
}
