/*
 * Callbacks to pick an image of a media type, or to clear the background or foreground.
 */
package com.zallelix.yodayo.ui.screens.tavern.characterCreation.adapter

import com.zallelix.yodayo.ui.model.postCreation.ImportedMediaType

interface ICharacterBackgroundListener {
    fun pickImage(mediaType: ImportedMediaType)
    fun removeBackgroundImage()
    fun removeForegroundImage()
}
