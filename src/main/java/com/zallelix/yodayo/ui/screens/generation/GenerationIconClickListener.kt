/*
 * Passes the progress row's original image URL to the listener's onImageClick; without a URL the
 * click does nothing.
 */
package com.zallelix.yodayo.ui.screens.generation

import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationProgress

class GenerationIconClickListener(private val adapter: ImageGenerationAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val item = adapter.items[position] as UIImageGenerationProgress
        item.originalImageUrl?.let {
            adapter.listener.onImageClick(it)
        }
    }

}
