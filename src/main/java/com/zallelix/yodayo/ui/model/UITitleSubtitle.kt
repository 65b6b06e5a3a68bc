package com.zallelix.yodayo.ui.model

/**
 * A title (string resource, optional) over a line of text (optional).
 */
data class UITitleSubtitle(
    val title: Int?,
    val subtitle: String?
)
