/*
 * Five targets for imported media: two user slots, three character slots.
 */
package com.zallelix.yodayo.ui.model.postCreation

enum class ImportedMediaType {
    USER_AVATAR,
    USER_BACKGROUND,

    CHARACTER_AVATAR,
    CHARACTER_BACKGROUND,
    CHARACTER_FOREGROUND,
}
