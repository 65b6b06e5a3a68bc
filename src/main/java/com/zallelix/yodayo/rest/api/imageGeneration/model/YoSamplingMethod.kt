/*
 * Holds a sampler choice for selection lists, identified by name and shown by display_name, which
 * falls back to name and then to an empty string.
 */
package com.zallelix.yodayo.rest.api.imageGeneration.model

import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem

data class YoSamplingMethod(
    val name: String?,
    val display_name: String?
) : ISelectableItem {
    override fun getIdentifierAsString(): String = this.name ?: ""

    override fun getDisplayName(): Any = this.display_name ?: this.name ?: ""
}
