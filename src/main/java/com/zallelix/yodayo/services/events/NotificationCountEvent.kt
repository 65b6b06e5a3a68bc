/*
 * Event carrying the current notification count.
 */
package com.zallelix.yodayo.services.events

data class NotificationCountEvent(val count: Int)
