/*
 * Robolectric tests that drive the tavern's characters feed through its views. They cover the
 * category, period, tag and liked filters along with paging on scroll, the like heart and
 * double-tap unlike on a card, and the last-chats strip's open and long-press delete. Each test
 * signs in, opens the tavern, acts on views, then polls with waitUntil or waitFor until the
 * screen, or the objects read inside onServer, reach the expected state. Characters and chats a
 * test adds are marked deleted in a finally block, so later tests see only the seeded set.
 */
package com.zallelix.yodayo.ui.screens.tavern.characters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.R
import com.zallelix.yodayo.click
import com.zallelix.yodayo.idle
import com.zallelix.yodayo.signInAndOpenApp
import com.zallelix.yodayo.ui.screens.tavern.addCharacter
import com.zallelix.yodayo.ui.screens.tavern.addChat
import com.zallelix.yodayo.ui.screens.tavern.advance
import com.zallelix.yodayo.ui.screens.tavern.character
import com.zallelix.yodayo.ui.screens.tavern.destination
import com.zallelix.yodayo.ui.screens.tavern.latestPopup
import com.zallelix.yodayo.ui.screens.tavern.mira
import com.zallelix.yodayo.ui.screens.tavern.onServer
import com.zallelix.yodayo.ui.screens.tavern.openTavern
import com.zallelix.yodayo.ui.screens.tavern.pressDialogButton
import com.zallelix.yodayo.ui.screens.tavern.row
import com.zallelix.yodayo.ui.screens.tavern.titles
import com.zallelix.yodayo.ui.screens.tavern.waitFor
import com.zallelix.yodayo.stubs.server.Chat
import com.zallelix.yodayo.ui.screens.tavern.texts
import com.zallelix.yodayo.ui.screens.tavern.rows
import com.zallelix.yodayo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CharactersFeedTest {

    /**
     * Hands waitFor the expected titles as a list, together with a block that rereads the feed's
     * current titles on each poll.
     */
    private fun RecyclerView.waitForTitles(vararg expected: String) =
        waitFor("the feed", expected.toList()) { titles() }

    @Test
    fun feedFollowsCategoryPeriodTagsAndLikedAndPagesOnScroll() {
        // Adds 22 extra characters created 101 to 122 hours before server time (it = 1 gives 101 ×
        // 3,600,000 ms). This gives the feed more rows than the 20-row first page checked below,
        // so there is a second page to load.
        val extra = (1..22).map { addCharacter("Extra $it", mira, createdAt = onServer { now() } - (100 + it) * 3600_000L) }
        try {
            val app = signInAndOpenApp().get()
            val feed = app.openTavern()
            val seeded = listOf("Aria the Knight", "Unit K-7", "Detective Sol", "Captain Mira")
            // Only the relative order of the seeded characters is checked, since the extras may
            // sit among them.
            assertEquals(seeded, feed.titles().filter { it in seeded })
            // The first page must hold exactly 20 rows even though more characters exist; the
            // scroll below depends on that.
            assertEquals(20, feed.adapter!!.itemCount)
            // Scrolling far past the last row is what triggers loading the next page.
            feed.scrollBy(0, 20_000)
            waitUntil("the second page") { feed.adapter!!.itemCount > 20 }

            app.click(R.id.categorySelector)
            latestPopup().findViewById<TextView>(R.id.followingBtn).performClick()
            feed.waitForTitles("Unit K-7")
            // The period selector is hidden under Following, and the Top branch below expects it
            // shown again.
            assertFalse(app.findViewById<TextView>(R.id.periodSelector).isShown)

            app.click(R.id.categorySelector)
            latestPopup().findViewById<TextView>(R.id.topBtn).performClick()
            assertTrue(app.findViewById<TextView>(R.id.periodSelector).isShown)
            app.click(R.id.periodSelector)
            latestPopup().findViewById<TextView>(R.id.allTimeBtn).performClick()
            // take(2) checks only the leaders of the all-time Top order and ignores whatever
            // follows.
            waitUntil("top of all time") { feed.titles().take(2) == listOf("Aria the Knight", "Unit K-7") }

            val tags = app.findViewById<RecyclerView>(R.id.categoriesRV)
            tags.rows().first { "Mystery" in it.texts() }.performClick()
            // The clock is advanced before polling, and the second tap below repeats the same
            // step.
            advance(450)
            feed.waitForTitles("Detective Sol")
            // A second tap on the same tag clears it. The wait checks this by the all-tags order
            // coming back.
            tags.rows().first { "Mystery" in it.texts() }.performClick()
            advance(450)
            waitFor("every tag again", listOf("Aria the Knight", "Unit K-7")) { feed.titles().take(2) }

            app.click(R.id.liked)
            feed.waitForTitles("Aria the Knight")
        } finally {
            // Runs even when an assertion fails, so other tests' feeds never include the 22
            // extras.
            onServer { extra.forEach { it.deleted = true } }
        }
    }

    @Test
    fun heartLikesAndDoubleTapUnlikes() {
        val unit = character("Unit K-7")
        val app = signInAndOpenApp().get()
        val feed = app.openTavern()
        val card = feed.row(1)
        // The card at row 1 must be Unit K-7, because the like is later checked on that character.
        assertEquals("Unit K-7", card.findViewById<TextView>(R.id.title).text)

        // Read before the tap, so the card is expected to show exactly this count plus one.
        val likes = onServer { unit.likedBy.size }
        card.findViewById<View>(R.id.likeContainer).performClick()
        waitUntil("the like on the server") { onServer { mira.uuid in unit.likedBy } }
        // Row 1 is fetched again on every poll rather than reusing card, in case the row was
        // rebound after the update.
        waitUntil("the card's count") { feed.row(1).findViewById<View>(R.id.likeContainer).texts() == listOf("${likes + 1}") }

        val image = feed.row(1).findViewById<View>(R.id.image)
        // Two clicks on the image act as the double tap that removes the like.
        image.performClick()
        image.performClick()
        waitUntil("the unlike on the server") { onServer { mira.uuid !in unit.likedBy } }
    }

    @Test
    fun lastChatsStripOpensAChatAndDeletesOneOnLongPress() {
        // The chat is created before the try, so the finally block can mark it deleted even if the
        // strip checks fail.
        val chat = addChat(mira, character("Detective Sol"), listOf("Who took the sun?"))
        try {
            stripOpensAndDeletes(chat)
        } finally {
            onServer { chat.deleted = true }
        }
    }

    private fun stripOpensAndDeletes(chat: Chat) {
        val app = signInAndOpenApp().get()
        app.openTavern()
        val strip = app.findViewById<RecyclerView>(R.id.chatsRV)
        // The new Sol chat should lead the strip with Aria second; only the first two are
        // compared.
        waitFor("the strip", listOf("Detective Sol", "Aria the Knight")) { strip.titles().take(2) }

        // The long press opens a confirmation dialog, and idle lets it appear before its
        // destructive button is pressed.
        strip.row(0).performLongClick()
        idle()
        pressDialogButton(R.id.desctructiveBtn)
        waitUntil("the chat deleted on the server") { onServer { chat.deleted } }
        // Once the Sol chat is gone, Aria moves to the front of the strip.
        assertEquals("Aria the Knight", strip.titles().first())

        strip.row(0).performClick()
        idle()
        // Tapping the remaining chat must navigate to the character chat destination.
        assertEquals(R.id.characterChatFragment, app.destination)
    }
}
