/*
 * Event asking for haptic feedback of the given HapticType.
 */
package com.zallelix.yodayo.services.events.haptic

data class HapticEvent(val type: HapticType)
