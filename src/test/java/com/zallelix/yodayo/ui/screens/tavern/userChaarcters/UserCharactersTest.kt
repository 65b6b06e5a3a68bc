/*
 * Robolectric test of the user's own characters screen, whose tab row lives in the list's first
 * row. Tab 0 shows public characters, tab 1 private ones and tab 2 drafts. One private and one
 * draft character are added for the test and marked deleted in finally. The last step switches
 * tabs quickly and checks that the page requested for the tab just left does not show up in the
 * one now selected.
 */
package com.zallelix.yodayo.ui.screens.tavern.userChaarcters

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zallelix.yodayo.R
import com.zallelix.yodayo.click
import com.zallelix.yodayo.idle
import com.zallelix.yodayo.signInAndOpenApp
import com.zallelix.yodayo.ui.screens.tavern.addCharacter
import com.zallelix.yodayo.ui.screens.tavern.destination
import com.zallelix.yodayo.ui.screens.tavern.mira
import com.zallelix.yodayo.ui.screens.tavern.onServer
import com.zallelix.yodayo.ui.screens.tavern.openTavern
import com.zallelix.yodayo.ui.screens.tavern.row
import com.zallelix.yodayo.ui.screens.tavern.titles
import com.zallelix.yodayo.ui.screens.tavern.waitFor
import com.zallelix.yodayo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserCharactersTest {

    @Test
    fun myCharactersAreSplitByPublishStatus() {
        // Private visibility means it may appear only under tab 1.
        val secret = addCharacter("Secret Diary", mira, visibility = "private")
        val draft = addCharacter("Half Written", mira, state = "draft")
        try {
            val app = signInAndOpenApp().get()
            app.openTavern()
            app.click(R.id.charactersBtn)
            assertEquals(R.id.userCharactersFragment, app.destination)
            val list = app.findViewById<RecyclerView>(R.id.charactersRV)
            // Only Captain Mira is public, so the two added characters must not show here.
            waitFor("the public ones", listOf("Captain Mira")) { list.titles() }

            // The tabs are found inside row 0 of the list, not as a separate view of the screen.
            val tabs = list.row(0).findViewById<TabLayout>(R.id.tabLayout)
            tabs.getTabAt(1)!!.view.performClick()
            waitFor("the private ones", listOf("Secret Diary")) { list.titles() }
            tabs.getTabAt(2)!!.view.performClick()
            waitFor("the drafts", listOf("Half Written")) { list.titles() }

            // A tab left before its page came back adds nothing to the tab shown after it.
            tabs.getTabAt(1)!!.view.performClick()
            tabs.getTabAt(2)!!.view.performClick()
            // 25 rounds of a 20 ms sleep and idle, about 500 ms, give a late tab-1 page time to
            // arrive before the check.
            repeat(25) { Thread.sleep(20); idle() }
            // Exactly the draft, with nothing from the private page appended.
            assertEquals(listOf("Half Written"), list.titles())
        } finally {
            onServer { secret.deleted = true; draft.deleted = true }
        }
    }
}
