/*
 * Immutable value holding one dim flag, with value-based equality.
 */
package com.zallelix.yodayo.services.events

data class DimBackgroundEvent(val dim: Boolean)
