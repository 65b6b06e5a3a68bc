package com.zallelix.yodayo.storages.imageGenerationManager.model

import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem

/**
 * An upscaler of YoUpscalersResponse as a selector entry; its name is also what requests send.
 */
data class IGUpscaler(val name: String) : ISelectableItem {
    override fun getIdentifierAsString(): String = name

    override fun getDisplayName(): Any = name
}
