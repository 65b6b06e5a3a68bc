/*
 * Sends the model at the tapped position to the adapter's listener as a like click.
 */
package com.zallelix.yodayo.ui.screens.generation.spellConfiguration

import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel

class LoraModelLikeListener(private val adapter: TriggerWordsAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.listener.onLikeClick(adapter.items[position] as UIImageGeneratorModel)
    }
}
