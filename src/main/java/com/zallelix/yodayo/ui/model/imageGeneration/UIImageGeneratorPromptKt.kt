package com.zallelix.yodayo.ui.model.imageGeneration

/**
 * The next of the random prompts, in turn (the list rotates); null when there are none.
 */
fun UIImageGeneratorPrompt.getNextRandomPrompt(): String? {
    if (randomPrompts.isEmpty()) return null
    val next = randomPrompts.removeAt(0)
    randomPrompts.add(next)
    return next
}

/**
 * A model brings its own random prompts: the prompts its selected version's sample images were
 * made with. The prompt text itself is left as it is.
 */
fun UIImageGeneratorPrompt.setupModel(model: UIImageGeneratorModel) {
    randomPrompts.clear()
    model.selectedModelVersion?.photos
        ?.mapNotNull { it.text_to_image?.prompt?.takeIf { prompt -> prompt.isNotBlank() } }
        ?.let { randomPrompts.addAll(it) }
}
