package com.zallelix.yodayo.ui.screens.comments

/**
 * Which comment actions a list offers; a View visibility each. The stats row shows only when both
 * are visible.
 */
class UIChatGeneralSettings(
    val likeVisibility: Int,
    val replyVisibility: Int
)
