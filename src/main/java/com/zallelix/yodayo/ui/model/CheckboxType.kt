/*
 * Pairs each checkbox option with string resource ids for its label and optional explanatory text.
 */
package com.zallelix.yodayo.ui.model

import com.zallelix.yodayo.R

enum class CheckboxType(val title: Int, val description: Int?) {
    NSFW(title = R.string.NSFW_18, description = null),
    INCLUDE_IMAGE_SETTINGS(
        title = R.string.Include_image_settings,
        description = R.string.Include_image_settings_description
    );
}
