/*
 * Robolectric tests for the character chat screen. They cover loading a chat with its greeting,
 * sending and receiving the bot's answer, regenerating, editing and deleting messages, paging
 * older messages, the no-beans dialog, and the menu's restart and delete. Expected answers are
 * computed with ChatBot.reply, so assertions compare exact strings. The screen is read from the
 * adapter's items through bubbles, and the server through messagesOf and onServer. dropChats runs
 * after every test to remove the chats added here.
 */
package com.zallelix.yodayo.ui.screens.tavern.chat

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.R
import com.zallelix.yodayo.click
import com.zallelix.yodayo.idle
import com.zallelix.yodayo.signInAndOpenApp
import com.zallelix.yodayo.stubs.server.ChatBot
import com.zallelix.yodayo.type
import com.zallelix.yodayo.ui.AppActivity
import com.zallelix.yodayo.ui.model.menu.UIMenuType
import com.zallelix.yodayo.ui.screens.tavern.addChat
import com.zallelix.yodayo.ui.screens.tavern.character
import com.zallelix.yodayo.ui.screens.tavern.chooseAction
import com.zallelix.yodayo.ui.screens.tavern.destination
import com.zallelix.yodayo.ui.screens.tavern.dropTestChats
import com.zallelix.yodayo.ui.screens.tavern.latestPopup
import com.zallelix.yodayo.ui.screens.tavern.messagesOf
import com.zallelix.yodayo.ui.screens.tavern.mira
import com.zallelix.yodayo.ui.screens.tavern.onServer
import com.zallelix.yodayo.ui.screens.tavern.openNewestChat
import com.zallelix.yodayo.ui.screens.tavern.pressDialogButton
import com.zallelix.yodayo.ui.screens.tavern.row
import com.zallelix.yodayo.ui.screens.tavern.dialogWith
import com.zallelix.yodayo.ui.screens.tavern.texts
import com.zallelix.yodayo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CharacterChatTest {

    @After
    fun dropChats() = dropTestChats()

    private val AppActivity.chatList: RecyclerView get() = findViewById(R.id.chatRV)

    /** The texts of the chat's bubbles, newest first (the list is drawn from the bottom). */
    private fun AppActivity.bubbles(): List<String?> = (chatList.adapter as ChatsAdapter).items.map { it.tempMessage.get() }

    /**
     * Types into the message field and then taps send. The no-beans test relies on the typed text
     * staying in the field when the send is refused.
     */
    private fun AppActivity.send(text: String) {
        findViewById<EditText>(R.id.messageEditField).type(text)
        click(R.id.sendBtn)
    }

    @Test
    fun chatLoadsWithTheGreetingThenTheBotAnswersOverTheSocket() {
        val sol = character("Detective Sol")
        // Two messages, the user's line then the bot's, with no greeting among them.
        val chat = addChat(mira, sol, listOf("Who took the sun?", "The moon, of course."))
        val beans = onServer { mira.credits }
        val app = signInAndOpenApp().get()
        app.openNewestChat("Detective Sol")
        // Newest first: the bot's line, the user's line, and last the character's greeting, which
        // the chat shows although it was not added.
        assertEquals(listOf("The moon, of course.", "Who took the sun?", "Another case? Tell me everything."), app.bubbles())
        // beans was read from the server before sign-in, and the header must show that same
        // number.
        waitUntil("the beans") { app.findViewById<TextView>(R.id.beans_count).text.toString() == "$beans" }

        app.send("find the thief")
        // The only difference between this call and the one in the regenerate test below is 0 here
        // versus 1 there.
        val reply = ChatBot.reply("Detective Sol", "find the thief", 0, 150)
        waitUntil("the bot's reply") { app.bubbles().take(2) == listOf(reply, "find the thief") }
        // The last two stored messages must be the user's text and then the bot's answer, tagged
        // by source.
        assertEquals(listOf("user" to "find the thief", "bot" to reply), messagesOf(chat).takeLast(2).map { it.source to it.text })
        // The header count must drop by exactly one after this single exchange.
        waitUntil("the beans spent") { app.findViewById<TextView>(R.id.beans_count).text.toString() == "${beans - 1}" }
    }

    @Test
    fun botAnswerIsRegeneratedUserMessageEditedAndDeletedWithWhatFollows() {
        val chat = addChat(mira, character("Unit K-7"), listOf("are you a robot", "Beep. Yes."))
        val app = signInAndOpenApp().get()
        app.openNewestChat("Unit K-7")

        // Row 0 is the newest bubble, the bot's answer, which is the one expected to carry the
        // regenerate button.
        val answer = app.chatList.row(0)
        assertEquals(View.VISIBLE, answer.findViewById<View>(R.id.generateAgainBtn).visibility)
        answer.findViewById<View>(R.id.generateAgainBtn).performClick()
        val regenerated = ChatBot.reply("Unit K-7", "are you a robot", 1, 150)
        waitUntil("the new answer") { app.bubbles().first() == regenerated }
        // Still two stored messages, so regenerating replaced the answer rather than adding a
        // third.
        assertEquals(listOf("are you a robot", regenerated), messagesOf(chat).map { it.text })

        // Row 1 is the user's message. Its edit button loads that text back into the input field,
        // as the next assert checks.
        app.chatList.row(1).findViewById<View>(R.id.editBtn).performClick()
        idle()
        assertEquals("are you a robot", app.findViewById<EditText>(R.id.messageEditField).text.toString())
        // send is reused to submit the edit; the wait checks that the first stored message now
        // holds the new text.
        app.send("are you a friendly robot")
        waitUntil("the edit on the server") { messagesOf(chat).first().text == "are you a friendly robot" }
        waitUntil("the edit on screen") { app.chatList.row(1).findViewById<TextView>(R.id.messageContent).text.toString() == "are you a friendly robot" }

        // Deleting the user's message must also remove the bot answer after it, leaving only the
        // greeting on screen and nothing stored.
        app.chatList.row(1).performLongClick()
        idle()
        latestPopup().findViewById<View>(R.id.delete).performClick()
        waitUntil("both messages gone") { messagesOf(chat).isEmpty() && app.bubbles() == listOf("Beep. Hello, human.") }
    }

    @Test
    fun olderMessagesLoadOnScrollAndEndWithTheGreeting() {
        // 25 lines plus the greeting make 26 bubbles once both pages have loaded; the first page
        // is expected to show at least 20.
        addChat(mira, character("Aria the Knight"), (1..25).map { "line $it" })
        val app = signInAndOpenApp().get()
        app.openNewestChat("Aria the Knight")
        waitUntil("the first page") { app.bubbles().size >= 20 }
        assertEquals("line 25", app.bubbles().first())

        // A negative scroll moves toward older messages, because the list is drawn from the
        // bottom.
        app.chatList.scrollBy(0, -20_000)
        waitUntil("the older page") { app.bubbles().size == 26 }
        // The oldest added line sits just before the greeting, which ends the list.
        assertEquals(listOf("line 1", "Halt! Who goes there?"), app.bubbles().takeLast(2))
    }

    @Test
    fun sendingWithNoBeansAsksForBeansAndKeepsTheText() {
        val chat = addChat(mira, character("Detective Sol"), listOf("Any news?"))
        val beans = onServer { mira.credits }
        // The previous balance is kept in beans and restored in finally, so other tests keep their
        // credits.
        onServer { mira.credits = 0 }
        try {
            val app = signInAndOpenApp().get()
            app.openNewestChat("Detective Sol")
            waitUntil("no beans shown") { app.findViewById<TextView>(R.id.beans_count).text.toString() == "0" }

            app.send("hello?")
            // A send with zero credits shows a dialog titled with the not-enough string instead of
            // posting.
            assertEquals(app.getString(R.string.Not_enough_YoBeans), dialogWith(R.id.negativeBtn).findViewById<TextView>(R.id.title).text.toString())
            assertEquals("hello?", app.findViewById<EditText>(R.id.messageEditField).text.toString())
            // Only the one seeded message stays on the server.
            assertEquals(1, messagesOf(chat).size)
        } finally {
            onServer { mira.credits = beans }
        }
    }

    @Test
    fun chatMenuRestartsThenDeletesTheChat() {
        val sol = character("Detective Sol")
        val chat = addChat(mira, sol, listOf("Case closed?", "Not yet."))
        val app = signInAndOpenApp().get()
        app.openNewestChat("Detective Sol")

        app.click(R.id.menuBtn)
        chooseAction(UIMenuType.CHAT_RESTART)
        pressDialogButton(R.id.desctructiveBtn)
        waitUntil("the old chat deleted") { onServer { chat.deleted } }
        // Rerun on each poll, this finds the newest non-deleted chat of mira's that includes Sol,
        // which is the one the restart creates.
        val newChat = { onServer { state.chats.values.lastOrNull { it.userUuid == mira.uuid && !it.deleted && sol.uuid in it.characterUuids } } }
        waitUntil("the new chat") { newChat() != null }
        // Kept so that the later delete can be checked on this chat's own object.
        val restarted = newChat()!!
        waitUntil("only the greeting") { app.bubbles() == listOf("Another case? Tell me everything.") }

        app.click(R.id.menuBtn)
        chooseAction(UIMenuType.CHAT_DELETE)
        pressDialogButton(R.id.desctructiveBtn)
        waitUntil("the new chat deleted") { onServer { restarted.deleted } }
        // Deleting the chat from its menu returns to the characters feed.
        waitUntil("back on the feed") { app.destination == R.id.charactersFeedFragment }
    }
}
