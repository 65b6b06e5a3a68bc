package com.zallelix.yodayo.ui.screens.generation.spellConfiguration

import com.zallelix.yodayo.ui.customViews.TagItem
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel

/**
 * The host of a spell's configuration: its trigger words, its like and its version.
 */
interface ISpellConfigurationListener {
    /**
     * The tag already holds its new selected state.
     */
    fun onTriggerWordSelected(triggerWord: TagItem)

    fun onLikeClick(model: UIImageGeneratorModel)

    fun onVersionSelected(model: UIImageGeneratorModel)
}
