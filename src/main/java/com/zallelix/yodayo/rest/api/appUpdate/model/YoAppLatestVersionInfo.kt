/*
 * Answer of the version check; every field is nullable, so readers must handle null.
 */
package com.zallelix.yodayo.rest.api.appUpdate.model

data class YoAppLatestVersionInfo(
    val update_available: Boolean?,
    val change_log: String?,
    val file_url: String?
)
