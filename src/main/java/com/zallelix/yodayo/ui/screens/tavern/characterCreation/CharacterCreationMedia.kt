/*
 * Holds the three images picked for a character. Each setter simply replaces its slot, and only
 * the background and foreground setters accept null to clear a slot.
 */
package com.zallelix.yodayo.ui.screens.tavern.characterCreation

import com.zallelix.yodayo.ui.model.postCreation.UIImportedMedia

/**
 * The character's three images: avatar (thumbnail), background and foreground (the character).
 */
class CharacterCreationMedia {
    var avatar: UIImportedMedia? = null
    var background: UIImportedMedia? = null
    var foreground: UIImportedMedia? = null

    fun updateAvatarMedia(media: UIImportedMedia) {
        avatar = media
    }

    fun updateBackgroundMedia(media: UIImportedMedia?) {
        background = media
    }

    fun updateForeground(media: UIImportedMedia?) {
        foreground = media
    }
}
