/*
 * Holds the editable prompt text, starting from a fixed default, alongside a list of random prompt
 * strings.
 */
package com.zallelix.yodayo.ui.model.imageGeneration

import androidx.databinding.ObservableField

import java.util.ArrayList

class UIImageGeneratorPrompt {
    val value = ObservableField("(masterpiece), best quality, expressive eyes, perfect face")
    val randomPrompts = ArrayList<String>()
}
