package com.zallelix.yodayo.ui.customViews.roundGraphView

/**
 * One axis of the round graph: its title and its value, 0..1 from the centre to the rim.
 */
data class YoPoint(
    val title: String,
    val value: Float
)
