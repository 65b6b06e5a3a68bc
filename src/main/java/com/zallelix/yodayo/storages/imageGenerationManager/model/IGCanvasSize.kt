package com.zallelix.yodayo.storages.imageGenerationManager.model

import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem

/**
 * A canvas size entry of the settings selector; shown by its string resource.
 */
data class IGCanvasSize(val type: IGCanvasSizeType) : ISelectableItem {
    override fun getIdentifierAsString(): String = type.name

    override fun getDisplayName(): Any = type.title
}
