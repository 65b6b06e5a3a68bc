/*
 * Adds two read-only properties to a generation record: whether it is ten or more whole minutes
 * old, and a model-and-prompt text for the post.
 */
@file:JvmName("PostCreationFromImageGenKt")

package com.zallelix.yodayo.ui.screens.postCreation

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

val PostCreationFromImageGen.needToRequestImageAgain: Boolean
    get() {
        // The count truncates partial minutes, so 9 minutes 59 seconds gives 9 and the check stays
        // false.
        val pastMinutes = ChronoUnit.MINUTES.between(generatedAt, LocalDateTime.now())
        return pastMinutes >= 10
    }

val PostCreationFromImageGen.description: String
    get() {
        return "Model: ${model?.display_name ?: textToImage.model} \n\n" +
                "Prompt: " + textToImage.prompt
    }
