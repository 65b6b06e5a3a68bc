/*
 * Passes the img2img item at the clicked position to the adapter's listener, which clears its
 * image.
 */
package com.zallelix.yodayo.ui.screens.generation

import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorImg2Img

class DeleteImageClickListener(private val adapter: ImageGenerationAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val item = adapter.items[position] as UIImageGeneratorImg2Img
        adapter.listener.img2imgClearImage(item)
    }
}
