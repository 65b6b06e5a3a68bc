package com.zallelix.yodayo.ui.customViews

/**
 * Extra chip after the tags; ADD shows a plus and reports to the action button listener.
 */
enum class TagActionButtonType {
    ADD
}
