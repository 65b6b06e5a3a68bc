/*
 * Holds a single optional clip_skip value used to override a setting.
 */
package com.zallelix.yodayo.rest.api.imageGeneration.model

data class YoOverrideSettingsRequest(
    val clip_skip: Int?
)
