package com.zallelix.yodayo.rest.api.imageGeneration.model

import com.zallelix.yodayo.R

/**
 * Available model types and their [title]
 *
 * @property requestName the name that is used in requests
 * @property title string resource of the model type's title
 */
enum class YoLoraType(val requestName: String, val title: Int) {
    /**
     * requestName is the value sent in requests. Keep it unchanged if a constant is renamed.
     */
    lora("lora", R.string.LoRA),
    textual_inversion("textual_inversion", R.string.Textual_Inversion),
    lycoris("lycoris", R.string.LyCORIS),
    checkpoint("checkpoint", R.string.Checkpoint)
}
