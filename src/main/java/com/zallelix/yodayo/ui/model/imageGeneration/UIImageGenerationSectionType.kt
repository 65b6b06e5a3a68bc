package com.zallelix.yodayo.ui.model.imageGeneration

import com.zallelix.yodayo.R

/**
 * Section kinds, each with a title string and an optional drawable icon; HIGH_PRIORITY has no
 * icon.
 */
enum class UIImageGenerationSectionType(val icon: Int?, val title : Int) {
        HIRES_FIX(icon = R.drawable.ic_menu_generation_active_24dp, title = R.string.Hires_fix),
        HIGH_PRIORITY( icon = null, title = R.string.High_Priority)
}
