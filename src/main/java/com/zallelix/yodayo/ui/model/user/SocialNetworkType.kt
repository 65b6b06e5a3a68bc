/*
 * Enumerates five social network kinds for the user UI model package.
 */
package com.zallelix.yodayo.ui.model.user

enum class SocialNetworkType {
    INSTAGRAM,
    TWITCH,
    TWITTER,
    DISCORD,
    PIXIV,
}
