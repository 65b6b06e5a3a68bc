/*
 * Holds the preferences read by getUserPreferences, with show_nsfw nullable and mutable.
 */
package com.zallelix.yodayo.rest.api.user.model

data class YoUserPreferences(var show_nsfw : Boolean?)
