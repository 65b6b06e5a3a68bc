/*
 * Tests the Tavern character details screen: starting a chat, the creation date and similar
 * characters, reporting and hiding another creator's character, deleting one's own, and the
 * comments sheet. Each test signs in as the seeded account, opens the details with openDetails,
 * acts through the shared dialog helpers (chooseAction, chooseInDialog, pressDialogButton) and
 * waits on server state read under onServer. The chat test removes its chat and its like in a
 * finally block, so the server again holds no chat with that character for the signed-in account.
 */
package com.zallelix.yodayo.ui.screens.tavern.characterDetails

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.R
import com.zallelix.yodayo.click
import com.zallelix.yodayo.idle
import com.zallelix.yodayo.signInAndOpenApp
import com.zallelix.yodayo.storages.reports.ReportsLocalManager
import com.zallelix.yodayo.type
import com.zallelix.yodayo.ui.AppActivity
import com.zallelix.yodayo.ui.model.menu.UIMenuType
import com.zallelix.yodayo.ui.screens.comments.CommentsFragment
import com.zallelix.yodayo.ui.screens.tavern.addCharacter
import com.zallelix.yodayo.ui.screens.tavern.advance
import com.zallelix.yodayo.ui.screens.tavern.character
import com.zallelix.yodayo.ui.screens.tavern.chooseAction
import com.zallelix.yodayo.ui.screens.tavern.chooseInDialog
import com.zallelix.yodayo.ui.screens.tavern.destination
import com.zallelix.yodayo.ui.screens.tavern.mira
import com.zallelix.yodayo.ui.screens.tavern.onServer
import com.zallelix.yodayo.ui.screens.tavern.openTavern
import com.zallelix.yodayo.ui.screens.tavern.pressDialogButton
import com.zallelix.yodayo.ui.screens.tavern.row
import com.zallelix.yodayo.ui.screens.tavern.rows
import com.zallelix.yodayo.ui.screens.tavern.dialogWith
import com.zallelix.yodayo.ui.screens.tavern.shownFragment
import com.zallelix.yodayo.ui.screens.tavern.texts
import com.zallelix.yodayo.ui.screens.tavern.titles
import com.zallelix.yodayo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CharacterDetailsTest {

    /** Taps the card of [name] in the feed and waits for its details. */
    private fun AppActivity.openDetails(name: String) {
        val feed = openTavern()
        val position = feed.titles().indexOf(name)
        // Tapping the card's image opens the details. advance(1000) runs the main looper's clock
        // past delayed tap handling before the destination is checked.
        feed.row(position).findViewById<View>(R.id.image).performClick()
        advance(1000)
        assertEquals(R.id.characterDetailsFragment, destination)
        // The name view may not exist until the fragment inflates, so the check is null-safe.
        waitUntil("the details of $name") { findViewById<TextView>(R.id.name)?.text?.toString() == name }
    }

    @Test
    fun startChattingCreatesAChatAndOpensIt() {
        val sol = character("Detective Sol")
        // A lambda, so each call queries the server again instead of keeping the first result.
        val solChats = { onServer { state.chats.values.filter { it.userUuid == mira.uuid && !it.deleted && sol.uuid in it.characterUuids } } }
        // No chat with Sol exists at the start, so a count of 1 after the tap shows exactly one
        // chat was created.
        assertEquals(0, solChats().size)
        try {
            val app = signInAndOpenApp().get()
            app.openDetails("Detective Sol")
            assertEquals(app.getString(R.string.Start_chatting), app.findViewById<TextView>(R.id.actionBtn).text.toString())
            // A tap on the heart, as the screen's touch dispatch delivers it.
            val heart = IntArray(2).also { app.findViewById<View>(R.id.details).findViewById<View>(R.id.like_icon).getLocationInWindow(it) }
            // The heart's window position plus 4 px lands inside it. DOWN then UP through the
            // decor view goes through the screen's own touch handling instead of performClick.
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { app.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, heart[0] + 4f, heart[1] + 4f, 0)) }
            waitUntil("the like from the heart") { onServer { mira.uuid in sol.likedBy } }

            // With no chat yet the button reads Start chatting; the tap creates the chat on the
            // server and opens the chat screen.
            app.click(R.id.actionBtn)
            waitUntil("the chat screen") { app.destination == R.id.characterChatFragment }
            assertEquals(1, solChats().size)
        } finally {
            // Cleanup deletes every chat with Sol and removes the like, so the next run again
            // starts with no chat and no like.
            onServer { solChats().forEach { it.deleted = true }; sol.likedBy.remove(mira.uuid) }
        }
    }

    @Test
    fun detailsShowTheCreationDateAndSimilarCharacters() {
        val aria = character("Aria the Knight")
        val app = signInAndOpenApp().get()
        app.openDetails("Aria the Knight")
        // The expected text is built from the server's createdAt with pattern MMM dd, yyyy in US
        // English and the default time zone.
        val created = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.US).withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(aria.createdAt))
        assertEquals(created, app.findViewById<TextView>(R.id.createdAt).text.toString())

        // Captain Mira shares Aria's Adventure category; a tap opens her details.
        val similar = app.findViewById<View>(R.id.details).findViewById<RecyclerView>(R.id.charactersRV)
        waitUntil("the similar characters") { "Captain Mira" in similar.titles() }
        // The similar list leaves out the character being shown.
        assertFalse("Aria the Knight" in similar.titles())
        similar.row(similar.titles().indexOf("Captain Mira")).findViewById<View>(R.id.cardContainer).performClick()
        advance(1000)
        waitUntil("Captain Mira's details") { app.findViewById<TextView>(R.id.name)?.text?.toString() == "Captain Mira" }
    }

    @Test
    fun menuOfAnotherCharacterReportsThenHidesIt() {
        val unit = character("Unit K-7")
        val app = signInAndOpenApp().get()
        app.openDetails("Unit K-7")

        app.click(R.id.characterMenu)
        // The texts of every action row, used to check that another creator's character offers no
        // Delete.
        val actions = dialogWith(R.id.menuRV).findViewById<RecyclerView>(R.id.menuRV).rows().flatMap { it.texts() }
        assertFalse(app.getString(R.string.Delete) in actions)
        chooseAction(UIMenuType.CHARACTER_REPORT)
        // The report reason is picked by its shown label, and the server stores the seeded
        // reason's uuid for it.
        chooseInDialog(R.id.selectableRV, "Harassment")
        waitUntil("the report") { onServer { state.reports.any { it.targetUuid == unit.uuid && it.reasonUuid == seedUuidOf("reason:character:harassment") } } }

        app.click(R.id.characterMenu)
        chooseAction(UIMenuType.CHARACTER_HIDE)
        // Hiding is confirmed with the destructive button. It is stored as a report with the
        // JUST_DONT_LIKE_UUID reason, and the character leaves the feed.
        pressDialogButton(R.id.desctructiveBtn)
        waitUntil("back on the feed") { app.destination == R.id.charactersFeedFragment }
        assertTrue(onServer { state.reports.any { it.targetUuid == unit.uuid && it.reasonUuid == ReportsLocalManager.JUST_DONT_LIKE_UUID } })
        assertFalse("Unit K-7" in app.findViewById<RecyclerView>(R.id.charactersRV).titles())
    }

    @Test
    fun ownCharacterIsDeletedFromItsMenu() {
        // createdAt is now, not addCharacter's default of 100 hours ago, so the new character is
        // not older than the seeded ones.
        val own = addCharacter("Lantern Keeper", mira, listOf("Fantasy"), createdAt = onServer { now() })
        val app = signInAndOpenApp().get()
        app.openDetails("Lantern Keeper")

        app.click(R.id.characterMenu)
        chooseAction(UIMenuType.CHARACTER_DELETE)
        pressDialogButton(R.id.desctructiveBtn)
        waitUntil("the character deleted") { onServer { own.deleted } }
        waitUntil("back on the feed") { app.destination == R.id.charactersFeedFragment }
    }

    @Test
    fun commentsAreListedWrittenAndDeleted() {
        val aria = character("Aria the Knight")
        val app = signInAndOpenApp().get()
        app.openDetails("Aria the Knight")
        app.click(R.id.commentsBtn)
        // The comments sheet is a DialogFragment tagged with CommentsFragment's simple name in the
        // details fragment's child manager.
        val sheet = app.shownFragment.childFragmentManager.findFragmentByTag(CommentsFragment::class.java.simpleName) as DialogFragment
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.commentsRV)
        waitUntil("the comments") { list.rows().any { "Aria is the best guard." in it.texts() } }

        sheet.requireView().findViewById<EditText>(R.id.messageEditField).type("She never sleeps on duty.")
        sheet.requireView().findViewById<View>(R.id.sendBtn).performClick()
        // A new comment is listed as the first row.
        waitUntil("the new comment first") { list.rows().firstOrNull()?.texts()?.contains("She never sleeps on duty.") == true }
        val comment = onServer { state.comments.values.single { it.subjectUuid == aria.uuid && it.text == "She never sleeps on duty." } }
        assertEquals(mira.uuid, comment.userUuid)

        // Row 0 is the new comment, so its menu deletes that comment.
        list.row(0).findViewById<View>(R.id.commentOptionMenu).performClick()
        idle()
        chooseAction(UIMenuType.COMMENT_DELETE)
        waitUntil("the comment deleted") { onServer { comment.deleted } }
        waitUntil("the row gone") { list.rows().none { "She never sleeps on duty." in it.texts() } }
    }

    /**
     * Calls the same seedUuid that dropTestChats uses; here it gives the seeded harassment
     * reason's uuid to compare with the stored report.
     */
    private fun seedUuidOf(name: String) = com.zallelix.yodayo.stubs.server.seedUuid(name)
}
