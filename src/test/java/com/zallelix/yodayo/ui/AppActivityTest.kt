/*
 * Signs in with the seeded account, then checks that the main host's bottom navigation opens each
 * tab and that a MenuNavigationEvent on the default EventBus moves the host back to the posts
 * feed.
 */
package com.zallelix.yodayo.ui

import com.zallelix.yodayo.R
import com.zallelix.yodayo.click
import com.zallelix.yodayo.currentDestination
import com.zallelix.yodayo.idle
import com.zallelix.yodayo.services.events.MenuNavigationEvent
import com.zallelix.yodayo.signInAndOpenApp
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppActivityTest {

    @Test
    fun bottomNavigationOpensEachTabAndFollowsTheAppEvents() {
        val app = signInAndOpenApp().get()
        val host = R.id.nav_host_fragment_activity_app
        // The posts feed is the start tab after sign-in.
        assertEquals(R.id.postsFeedFragment, app.currentDestination(host))

        for (tab in listOf(R.id.imageGenerationFragment, R.id.charactersFeedFragment, R.id.notificationsFragment, R.id.userProfileFragment)) {
            app.click(tab)
            assertEquals(tab, app.currentDestination(host))
        }

        // Running the main looper lets the event's delivery and the navigation it triggers finish
        // before the check.
        EventBus.getDefault().post(MenuNavigationEvent(R.id.postsFeedFragment))
        idle()
        assertEquals(R.id.postsFeedFragment, app.currentDestination(host))
    }
}
