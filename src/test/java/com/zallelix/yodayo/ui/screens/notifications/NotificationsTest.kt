/*
 * Checks the notifications tab against the test server: rows name who did what, taps open the
 * actor's profile or the post, and loading pages marks notifications seen and shrinks the bottom
 * navigation badge. Notifications are written straight into server.state under its lock, one by
 * one or through notifyFrom. unseenOf counts what the server still holds as unseen,
 * shownNotifications lists the uuids the adapter holds, and badge reads the number on the
 * notifications tab; every assertion about them waits first because the app loads and acknowledges
 * asynchronously.
 */
package com.zallelix.yodayo.ui.screens.notifications

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.R
import com.zallelix.yodayo.TestServer
import com.zallelix.yodayo.click
import com.zallelix.yodayo.currentDestination
import com.zallelix.yodayo.stubs.server.Account
import com.zallelix.yodayo.stubs.server.ImageGenerator
import com.zallelix.yodayo.stubs.server.Notification
import com.zallelix.yodayo.stubs.server.Photo
import com.zallelix.yodayo.stubs.server.Post
import com.zallelix.yodayo.stubs.server.newUuid
import com.zallelix.yodayo.stubs.server.notify
import com.zallelix.yodayo.ui.AppActivity
import com.zallelix.yodayo.ui.screens.userProfile.headerText
import com.zallelix.yodayo.ui.screens.userProfile.newAccount
import com.zallelix.yodayo.ui.screens.userProfile.rowAt
import com.zallelix.yodayo.ui.screens.userProfile.signInAs
import com.zallelix.yodayo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    /**
     * Read from TestServer on each use rather than kept.
     */
    private val server get() = TestServer.server

    /** [count] notifications from [actor] to [recipient], the newest first in the list. */
    private fun notifyFrom(actor: Account, recipient: Account, count: Int, text: (Int) -> String) = synchronized(server.state) {
        // Every one is a follow notification whose subject is the actor's own user; only the text
        // differs by index.
        repeat(count) { server.notify(recipient.uuid, actor.uuid, "follow", actor.uuid, "user", text(it)) }
    }

    /**
     * Null while the list or its adapter is not there yet, so waits compare with == instead of
     * failing.
     */
    private fun AppActivity.shownNotifications(): List<String>? =
        (findViewById<RecyclerView>(R.id.notificationsRV)?.adapter as? NotificationAdapter)?.items?.map { it.uuid }

    /**
     * A notification with no seenAt is unseen.
     */
    private fun unseenOf(account: Account) = synchronized(server.state) { server.state.notifications.count { it.userUuid == account.uuid && it.seenAt == null } }

    private fun AppActivity.navController(hostId: Int) = (supportFragmentManager.findFragmentById(hostId) as NavHostFragment).navController

    /**
     * Null when no badge is shown, which the paging test expects once everything is seen.
     */
    private fun AppActivity.badge(): Int? = navView.getBadge(R.id.notificationsFragment)?.number

    @Test
    fun notificationsListShowsWhoDidWhatAndOpensTheAuthorAndThePost() {
        val tess = newAccount("Tess")
        val uma = newAccount("Uma")
        val post = synchronized(server.state) {
            val photo = Photo(newUuid(), server.storeImage(ImageGenerator.png(16, 16, 0x336699), "image/png", "png"), 16, 16, "post", tess.uuid)
            Post(newUuid(), tess.uuid, "Tide chart", "Low water at noon.", false, mutableListOf(photo), mutableListOf(), server.now())
                .also { server.state.photos[photo.uuid] = photo; server.state.posts[it.uuid] = it }
        }
        synchronized(server.state) {
            // The follow is a minute older than the like, so the like is row 0 and the follow row
            // 1.
            server.state.notifications += Notification(newUuid(), tess.uuid, uma.uuid, "follow", uma.uuid, "user", "started following you", server.now() - 60_000)
            server.state.notifications += Notification(newUuid(), tess.uuid, uma.uuid, "like", post.uuid, "post", "liked your post", server.now())
        }
        val app = signInAs(tess)

        app.click(R.id.notificationsFragment)
        waitUntil("the notifications") { app.shownNotifications()?.size == 2 }
        val rows = app.findViewById<RecyclerView>(R.id.notificationsRV)
        assertEquals("Uma liked your post", rows.rowAt(0).findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Uma started following you", rows.rowAt(1).findViewById<TextView>(R.id.title).text.toString())
        // Opening the list is expected to mark both shown notifications seen on the server.
        waitUntil("acknowledged") { unseenOf(tess) == 0 }

        // Tapping the follow row's photo opens the profile of Uma, who did it.
        rows.rowAt(1).findViewById<View>(R.id.profilePhoto).performClick()
        waitUntil("Uma's profile") { app.findViewById<View>(R.id.header) != null && app.headerText(R.id.title) == "Uma" }

        app.onBackPressedDispatcher.onBackPressed()
        // Coming back reloads the list, so it is waited for again before row 0 is used.
        waitUntil("the notifications again") { app.shownNotifications()?.size == 2 }
        app.findViewById<RecyclerView>(R.id.notificationsRV).rowAt(0).findViewById<View>(R.id.postLayout).performClick()
        val host = R.id.nav_host_fragment_activity_app
        assertEquals(R.id.postDetailsFragment, app.currentDestination(host))
        // The post travels to the details screen as the KEY_POST_UUID argument of the back stack
        // entry.
        assertEquals(post.uuid, app.navController(host).currentBackStackEntry?.arguments?.getString("KEY_POST_UUID"))
    }

    @Test
    fun eachLoadedPageIsAcknowledgedAndTheBadgeCountsTheRest() {
        val tess = newAccount("Tess")
        val uma = newAccount("Uma")
        notifyFrom(uma, tess, 25) { "liked your post #$it" }
        val app = signInAs(tess)
        // The badge shows the server's unseen count of 25 before the tab is opened.
        waitUntil("the server's count before the tab is opened") { app.badge() == 25 }

        app.click(R.id.notificationsFragment)
        // Loading the first page of 20 marks those seen, leaving 25 - 20 = 5 for the badge.
        waitUntil("the first page and the badge") { app.shownNotifications()?.size == 20 && app.badge() == 5 }
        assertEquals(5, unseenOf(tess))
        // The expected order is newest first by createdAt, the order the list must show.
        val newestFirst = server.state.notifications.filter { it.userUuid == tess.uuid }.sortedByDescending { it.createdAt }.map { it.uuid }
        assertEquals(newestFirst.take(20), app.shownNotifications())

        // rowAt(19) reaches the first page's last row; the wait below expects the remaining 5 to
        // load after it.
        app.findViewById<RecyclerView>(R.id.notificationsRV).rowAt(19)
        waitUntil("the second page") { app.shownNotifications()?.size == 25 }
        assertEquals(newestFirst, app.shownNotifications())
        // With all 25 seen the badge is removed rather than left showing 0.
        waitUntil("no badge once all are seen") { app.badge() == null }
        assertEquals(0, unseenOf(tess))
    }
}
