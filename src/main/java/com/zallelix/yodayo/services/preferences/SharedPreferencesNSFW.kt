/*
 * Holds four boolean settings as var fields, so they can be changed in place.
 */
package com.zallelix.yodayo.services.preferences

data class SharedPreferencesNSFW(var showNSFW: Boolean, var blurNSFWImages: Boolean, var showNSFWSpells: Boolean, var hapticFeedback: Boolean)
