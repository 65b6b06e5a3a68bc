package com.zallelix.yodayo.ui.screens.userProfile

/**
 * The content tabs of the profile screen.
 */
enum class UIUserProfileCategory {
    POSTS,
    LIKED,
    NOTES,
    CHARACTERS,
    YOBEANS
}
