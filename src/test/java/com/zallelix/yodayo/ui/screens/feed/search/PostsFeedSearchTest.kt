/*
 * Checks post search from the feed screen: typing words of a title and then a hashtag into the
 * search field must each show the matching posts in order. The wait of 600 ms after typing comes
 * before each expected list is compared.
 */
package com.zallelix.yodayo.ui.screens.feed.search

import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.R
import com.zallelix.yodayo.click
import com.zallelix.yodayo.signInAndOpenApp
import com.zallelix.yodayo.type
import com.zallelix.yodayo.ui.screens.feed.openFeed
import com.zallelix.yodayo.ui.screens.feed.titles
import com.zallelix.yodayo.ui.screens.tavern.advance
import com.zallelix.yodayo.ui.screens.tavern.destination
import com.zallelix.yodayo.ui.screens.tavern.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Post search from the feed: by words of the title, then by a hashtag. */
@RunWith(RobolectricTestRunner::class)
class PostsFeedSearchTest {

    @Test
    fun searchFindsPostsByTextAndByHashtag() {
        val app = signInAndOpenApp().get()
        app.openFeed()
        app.click(R.id.searchBtn)
        // The results list shares the id postsRV with the feed, so it is looked up only once the
        // search screen is the destination.
        assertEquals(R.id.postsFeedSearchFragment, app.destination)
        val results = app.findViewById<RecyclerView>(R.id.postsRV)

        app.findViewById<android.view.View>(R.id.inputField).type("sunflower")
        // Lets 600 ms pass after typing before the results are expected.
        advance(600)
        waitFor("posts with the word", listOf<String?>("Yellow sunflower field")) { results.titles() }

        app.findViewById<android.view.View>(R.id.inputField).type("#cyberpunk")
        advance(600)
        // The hashtag query must return exactly these two posts, in this order.
        waitFor("posts with the tag", listOf<String?>("Neon city at night", "Silver robot portrait")) { results.titles() }
    }
}
