@file:JvmName("UIImageGeneratorNegativePromptKt")

package com.zallelix.yodayo.ui.model.imageGeneration

fun UIImageGeneratorNegativePrompt.setupModel(model: UIImageGeneratorModel) {
    // When getNegativePrompt returns null, both the shown text and originalPrompt stay as they
    // were.
    getNegativePrompt(model)?.also {
        setNegativePrompt(it)
    }
}
