/*
 * Maps each generation-settings action button to the string resource id of its label.
 */
package com.zallelix.yodayo.ui.model

import com.zallelix.yodayo.R

enum class UIButtonType(val title: Int) {
    USE_SETTINGS_FOR_GENERATION(title = R.string.Use_these_settings),
    RESET_GENERATION_SETTINGS(title = R.string.Reset_settings);
}
