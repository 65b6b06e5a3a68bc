/*
 * Feeds a model's negative prompt into the prompt holder, respecting user edits.
 */
@file:JvmName("UIImageGeneratorNegativePromptKt")

package com.zallelix.yodayo.ui.model.imageGeneration

fun UIImageGeneratorNegativePrompt.setupModel(model: UIImageGeneratorModel) {
    model.negativePrompt.also {
        setNegativePrompt(it)
    }
}
