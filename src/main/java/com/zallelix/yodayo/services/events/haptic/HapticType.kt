/*
 * Closed set of four haptic kinds, usable in exhaustive when branches.
 */
package com.zallelix.yodayo.services.events.haptic

enum class HapticType {
    CONFIRM,
    ERROR,
    TICK,
    LONG_TAP
}
