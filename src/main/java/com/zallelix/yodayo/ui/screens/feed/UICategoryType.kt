/*
 * Feed categories, each with a title string resource and whether impressions apply.
 */
package com.zallelix.yodayo.ui.screens.feed

import com.zallelix.yodayo.R

enum class UICategoryType(val title: Int, val canBeImpressed: Boolean) {
    NEW(R.string.New, true), TOP(R.string.Top, false), FOLLOWING(
        R.string.Following, false
    ),
    HOT(R.string.Hot, false), FOR_YOU(R.string.for_you, true),
}
