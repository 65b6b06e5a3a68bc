package com.zallelix.yodayo.ui.screens.postDetails.fullScreenView

/**
 * Chooses which stored media the full-screen view shows; it travels by name in the fragment's
 * arguments.
 */
enum class PostContentViewType {
    POST_GALLERY,
    SINGLE_PHOTO
}
