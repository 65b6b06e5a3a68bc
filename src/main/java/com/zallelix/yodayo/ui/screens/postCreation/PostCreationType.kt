/*
 * Names three post creation modes: default, from text-to-image output, and edit.
 */
package com.zallelix.yodayo.ui.screens.postCreation

enum class PostCreationType {
    DEFAULT,
    FROM_TEXT_TO_IMAGE,
    EDIT,
}
