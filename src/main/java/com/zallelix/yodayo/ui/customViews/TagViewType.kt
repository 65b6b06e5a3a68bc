package com.zallelix.yodayo.ui.customViews

/**
 * How a TagsView treats taps: SELECTOR and CATEGORIES toggle each tag, CATEGORIES_PLUS keeps one
 * tag selected, HASHTAGS and ICONS only report the tap (ICONS also shows each tag's icon).
 */
enum class TagViewType {
    SELECTOR,
    CATEGORIES,
    CATEGORIES_PLUS,
    HASHTAGS,
    ICONS
}
