/*
 * Immutable value holding one lockKeyboard flag, with value-based equality.
 */
package com.zallelix.yodayo.services.events

data class KeyboardTypeSwitchEvent(val lockKeyboard: Boolean)
