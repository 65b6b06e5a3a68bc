/*
 * Drives the posts feed of AppActivity against the server state reached through onServer. Tests
 * add posts straight into that state with addPost, switch the category and period through dialogs
 * and popups, refresh, scroll to load another page, and use the card actions. They then check both
 * the shown titles and the server's records of likes, collections and reports. Extension helpers
 * at the end open the feed, choose a category, read the adapter's items and start a
 * pull-to-refresh. Server state changed by a test is undone at its end, in a finally block or by
 * removing the added collection, so later tests meet the same data.
 */
package com.zallelix.yodayo.ui.screens.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zallelix.yodayo.ui.model.posts.liked
import com.zallelix.yodayo.R
import com.zallelix.yodayo.click
import com.zallelix.yodayo.idle
import com.zallelix.yodayo.signInAndOpenApp
import com.zallelix.yodayo.stubs.server.Post
import com.zallelix.yodayo.stubs.server.newUuid
import com.zallelix.yodayo.ui.AppActivity
import com.zallelix.yodayo.ui.screens.tavern.chooseInDialog
import com.zallelix.yodayo.ui.screens.tavern.dialogWith
import com.zallelix.yodayo.ui.screens.tavern.latestPopup
import com.zallelix.yodayo.stubs.server.visiblePosts
import com.zallelix.yodayo.ui.screens.tavern.mira
import com.zallelix.yodayo.ui.screens.tavern.onServer
import com.zallelix.yodayo.ui.screens.tavern.row
import com.zallelix.yodayo.ui.screens.tavern.rows
import com.zallelix.yodayo.ui.screens.tavern.waitFor
import com.zallelix.yodayo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The posts feed: categories, period, refresh and paging; likes, collecting and reports from the cards. */
@RunWith(RobolectricTestRunner::class)
class PostsFeedTest {

    @Test
    fun feedFollowsCategoryAndPeriodRefreshesAndPagesOnScroll() {
        // The !! makes the test fail at once if the account is missing.
        val kai = onServer { accountByEmail("kai@stand-in.test")!! }
        // Twenty-two posts by Kai, created 101 to 122 hours ago: "Old post 1" is the newest of
        // them at 101 hours and "Old post 22" the oldest at 122.
        val old = (1..22).map { addPost("Old post $it", kai.uuid, hoursAgo = 100 + it) }
        // The finally block marks the added posts deleted even when an assertion fails, so they do
        // not leak into other tests.
        try {
            val app = signInAndOpenApp().get()
            val feed = app.openFeed()
            // For you leaves out the user's own posts.
            assertFalse("Orange sunset over the sea" in feed.titles())
            // The first page holds 20 items; with the 22 extra posts, New cannot show everything
            // without loading a second page.
            assertEquals(20, feed.adapter!!.itemCount)

            app.chooseCategory(R.id.resentBtn)
            waitUntil("the own post in New") { "Orange sunset over the sea" in feed.titles() }
            assertEquals(20, feed.adapter!!.itemCount)
            feed.rows()
            // Scrolls far beyond the end of the list so the next page is requested.
            feed.scrollBy(0, 50_000)
            waitUntil("the second page") { feed.titles().containsAll(old.map { it.title }) }

            app.chooseCategory(R.id.followingBtn)
            // Waiting for a non-empty list first stops all() from passing on an empty list.
            waitUntil("only followed authors") { feed.titles().isNotEmpty() && feed.posts().all { it.username.get() == "Kai" } }
            assertFalse(app.findViewById<View>(R.id.periodSelector).isShown)

            app.chooseCategory(R.id.topBtn)
            assertTrue(app.findViewById<View>(R.id.periodSelector).isShown)
            waitUntil("today's top") { feed.titles().firstOrNull() == "Neon city at night" && "Orange sunset over the sea" in feed.titles() }
            // "Old post 1" is 101 hours old, so the default period of Top must leave it out while
            // the all-time period includes it.
            assertFalse("Old post 1" in feed.titles())
            app.click(R.id.periodSelector)
            latestPopup().findViewById<View>(R.id.allTimeBtn).performClick()
            idle()
            waitUntil("all-time top") { "Old post 1" in feed.titles() }

            // old[21] is "Old post 22", the oldest post; a thousand extra likes must lift it to
            // the top of Hot despite its age.
            onServer { old[21].likedBy += (1..1000).map { "fan $it" } }
            app.chooseCategory(R.id.trendingBtn)
            assertFalse(app.findViewById<View>(R.id.periodSelector).isShown)
            waitFor("the much liked old post on top of Hot", "Old post 22") { feed.titles().firstOrNull() }

            app.chooseCategory(R.id.resentBtn)
            // The expected order is computed from the server's own data for mira, leaving out NSFW
            // posts, and only its first three titles are compared.
            val newest = onServer { visiblePosts(mira).filter { !it.nsfw }.take(3).map { it.title } }
            waitFor("New again", newest) { feed.titles().take(3) }
            // hoursAgo = 0 gives the post the current time, so it is the newest when the list is
            // refreshed.
            val fresh = addPost("Fresh post", kai.uuid, hoursAgo = 0)
            pullToRefresh(app)
            waitFor("the fresh post on top", "Fresh post") { feed.titles().firstOrNull() }
            // Only reached when the assertions pass; the old posts are cleaned up in the finally
            // block instead.
            onServer { fresh.deleted = true }
        } finally {
            onServer { old.forEach { it.deleted = true } }
        }
    }

    @Test
    fun cardsLikeByHeartAndDoubleTapCollectAndReport() {
        val post = onServer { state.posts.values.first { it.title == "Silver robot portrait" } }
        val app = signInAndOpenApp().get()
        val feed = app.openFeed()
        app.chooseCategory(R.id.resentBtn)
        waitUntil("the robot post in New") { "Silver robot portrait" in feed.titles() && "Orange sunset over the sea" in feed.titles() }
        // A lambda, re-evaluated on each use, because the card's position can change as the list
        // updates.
        val at = { feed.titles().indexOf("Silver robot portrait") }

        feed.row(at()).findViewById<View>(R.id.likeContainer).performClick()
        waitUntil("the like on the server and the card") { onServer { mira.uuid in post.likedBy } && feed.posts()[at()].liked }
        val card = feed.row(at()).findViewById<View>(R.id.cardView)
        // Two clicks on the card act as a double tap, which must undo the like made by the heart.
        card.performClick()
        card.performClick()
        waitUntil("the unlike on the server") { onServer { mira.uuid !in post.likedBy } }

        feed.row(at()).findViewById<View>(R.id.actionBtn).performClick()
        idle()
        // In the action popup, the left item of the likeActions row is the one that collects the
        // post.
        latestPopup().findViewById<View>(R.id.likeActions).findViewById<View>(R.id.left).performClick()
        waitUntil("collected on the server") { onServer { mira.uuid in post.collectedBy } }

        // Counted before reporting, so the checks below are relative to reports already on the
        // server.
        val reports = onServer { state.reports.size }
        feed.row(at()).findViewById<View>(R.id.actionBtn).performClick()
        idle()
        latestPopup().findViewById<View>(R.id.firstLine).findViewById<View>(R.id.left).performClick()
        waitUntil("the spam report") { onServer { state.reports.size == reports + 1 } }
        assertEquals("Spam", onServer { reasonTitle(state.reports.last().reasonUuid) })

        feed.row(at()).findViewById<View>(R.id.actionBtn).performClick()
        idle()
        latestPopup().findViewById<View>(R.id.secondLine).findViewById<View>(R.id.right).performClick()
        idle()
        // The reasons arrive asynchronously, so the wait is for a non-empty list in the dialog,
        // not just for the dialog itself.
        waitUntil("the reasons") { (dialogWith(R.id.selectableRV).findViewById<RecyclerView>(R.id.selectableRV).adapter?.itemCount ?: 0) > 0 }
        chooseInDialog(R.id.selectableRV, "Something else")
        waitUntil("the report by reason") { onServer { state.reports.size == reports + 2 } }
        onServer {
            assertEquals(listOf("post", post.uuid, "Something else"), state.reports.last().let { listOf(it.subject, it.targetUuid, reasonTitle(it.reasonUuid)) })
            // Removing the collection restores the server state; the like was already undone by
            // the double tap.
            post.collectedBy.remove(mira.uuid)
        }
    }

    /**
     * Flattens the reason lists and takes the first with this uuid; first() throws if none
     * matches.
     */
    private fun reasonTitle(uuid: String?) = onServer { state.reportReasons.values.flatten().first { it.uuid == uuid }.title }
}

/**
 * Reuses a photo of type "post" already owned by the author, and first() throws if the author has
 * none. The 3600_000L literal keeps the arithmetic in Long: 1000 hours gives 3,600,000,000 ms,
 * beyond Int's range. The post is stored under its uuid so the feed endpoints can see it.
 */
internal fun addPost(title: String, author: String, hoursAgo: Int, nsfw: Boolean = false): Post = onServer {
    val photo = state.photos.values.first { it.type == "post" && it.ownerUuid == author }
    Post(newUuid(), author, title, "$title, made for a test.", nsfw, mutableListOf(photo), mutableListOf("test"), now() - hoursAgo * 3600_000L)
        .also { state.posts[it.uuid] = it }
}

/** The feed tab (the app opens on it), once its first posts are shown. */
internal fun AppActivity.openFeed(): RecyclerView {
    val feed = findViewById<RecyclerView>(R.id.postsRV)
    // The wait keeps callers from reading an empty adapter before the first page arrives.
    waitUntil("the feed") { (feed.adapter?.itemCount ?: 0) > 0 }
    return feed
}

internal fun AppActivity.chooseCategory(buttonId: Int) {
    click(R.id.categorySelector)
    // The button is looked up inside the dialog that holds it, and idle lets the resulting reload
    // be scheduled before the caller continues.
    dialogWith(buttonId).findViewById<View>(buttonId).performClick()
    idle()
}

/**
 * The cast assumes the list's adapter is a PostsFeedAdapter and throws otherwise.
 */
internal fun RecyclerView.posts() = (adapter as PostsFeedAdapter).items

/**
 * title is an observable field read with get(), so an item may yield null.
 */
internal fun RecyclerView.titles(): List<String?> = posts().map { it.title.get() }

/** The user's pull on the list: the swipe layout calls its refresh listener. */
internal fun pullToRefresh(app: AppActivity) {
    val layout = app.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
    // Setting isRefreshing in code does not call the refresh listener, so the private mListener
    // field is read by reflection and called directly; renaming that field in the library would
    // make getDeclaredField throw.
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener
    layout.isRefreshing = true
    listener.onRefresh()
    idle()
}
