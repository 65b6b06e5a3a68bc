/*
 * Event carrying the menu destination to navigate to, as an Int.
 */
package com.zallelix.yodayo.services.events

data class MenuNavigationEvent(val destination: Int)
