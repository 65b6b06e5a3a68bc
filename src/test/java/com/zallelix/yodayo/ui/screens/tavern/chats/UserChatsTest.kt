/*
 * Robolectric test of the screen reached through viewAll that lists the user's chats. It checks
 * the list order, deletes a chat with a long press and confirm, then opens the first remaining
 * chat with a tap. Two chats are added for the test and both are marked deleted in finally.
 */
package com.zallelix.yodayo.ui.screens.tavern.chats

import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.R
import com.zallelix.yodayo.click
import com.zallelix.yodayo.idle
import com.zallelix.yodayo.signInAndOpenApp
import com.zallelix.yodayo.ui.screens.tavern.addChat
import com.zallelix.yodayo.ui.screens.tavern.character
import com.zallelix.yodayo.ui.screens.tavern.destination
import com.zallelix.yodayo.ui.screens.tavern.mira
import com.zallelix.yodayo.ui.screens.tavern.onServer
import com.zallelix.yodayo.ui.screens.tavern.openTavern
import com.zallelix.yodayo.ui.screens.tavern.pressDialogButton
import com.zallelix.yodayo.ui.screens.tavern.row
import com.zallelix.yodayo.ui.screens.tavern.titles
import com.zallelix.yodayo.ui.screens.tavern.waitFor
import com.zallelix.yodayo.stubs.server.Chat
import com.zallelix.yodayo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserChatsTest {

    @Test
    fun myChatsListsEveryChatOpensOneAndDeletesOne() {
        val older = addChat(mira, character("Unit K-7"), listOf("Status report?"))
        val newer = addChat(mira, character("Detective Sol"), listOf("Any leads?"))
        // Backdating older by 1000 keeps it after newer even if both were created in the same
        // instant.
        onServer { older.updatedAt -= 1000 }
        try {
            listOpensAndDeletes(older)
        } finally {
            onServer { older.deleted = true; newer.deleted = true }
        }
    }

    private fun listOpensAndDeletes(older: Chat) {
        val app = signInAndOpenApp().get()
        app.openTavern()
        app.click(R.id.viewAll)
        assertEquals(R.id.userChatsFragment, app.destination)
        val list = app.findViewById<RecyclerView>(R.id.chatsRV)
        // Expected order: the newer Sol chat, the backdated Unit chat, then Aria's chat, which
        // this test did not add.
        waitFor("my chats", listOf("Detective Sol", "Unit K-7", "Aria the Knight")) { list.titles().take(3) }

        // Row 1 is the older chat; the long press and its confirm dialog delete it.
        list.row(1).performLongClick()
        idle()
        pressDialogButton(R.id.desctructiveBtn)
        waitUntil("the chat deleted") { onServer { older.deleted } }
        // Aria's chat moves up to second once the older chat is gone.
        assertEquals(listOf("Detective Sol", "Aria the Knight"), list.titles().take(2))

        list.row(0).performClick()
        idle()
        assertEquals(R.id.characterChatFragment, app.destination)
    }
}
