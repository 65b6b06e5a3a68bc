/*
 * Robolectric test of character search. Opening search lists at least four characters, typing
 * "robot" narrows the list to Unit K-7, and a query that matches nothing empties the list and
 * shows the not-found text. After each typing step the clock is advanced 600 before polling.
 */
package com.zallelix.yodayo.ui.screens.tavern.search

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.R
import com.zallelix.yodayo.click
import com.zallelix.yodayo.signInAndOpenApp
import com.zallelix.yodayo.type
import com.zallelix.yodayo.ui.screens.tavern.advance
import com.zallelix.yodayo.ui.screens.tavern.destination
import com.zallelix.yodayo.ui.screens.tavern.openTavern
import com.zallelix.yodayo.ui.screens.tavern.titles
import com.zallelix.yodayo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CharactersSearchTest {

    @Test
    fun searchFindsCharactersByTextAndSaysWhenNothingMatches() {
        val app = signInAndOpenApp().get()
        app.openTavern()
        app.click(R.id.searchBtn)
        assertEquals(R.id.charactersSearchFragment, app.destination)
        val list = app.findViewById<RecyclerView>(R.id.charactersRV)
        // Checked as at least four rather than an exact count, so additional characters do not
        // fail it.
        waitUntil("every character") { list.adapter!!.itemCount >= 4 }

        app.findViewById<EditText>(R.id.inputField).type("robot")
        advance(600)
        waitUntil("the robot") { list.titles() == listOf("Unit K-7") }

        app.findViewById<EditText>(R.id.inputField).type("zzzz")
        advance(600)
        // Both must hold together: the not-found text is shown and the list has no rows.
        waitUntil("the not-found text") { app.findViewById<View>(R.id.notFoundText).isShown && list.adapter!!.itemCount == 0 }
    }
}
