/*
 * Robolectric test of the chat settings sheet opened from a chat's menu. It checks the model,
 * preset and prompt the sheet shows, picks another preset and applies it, then reopens the sheet
 * and switches the model. The sheet is found in the chat fragment's child fragment manager by the
 * class's simple name. Each change is confirmed by polling the chat on the server against seedUuid
 * values.
 */
package com.zallelix.yodayo.ui.screens.tavern.chatSettings

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.R
import com.zallelix.yodayo.click
import com.zallelix.yodayo.idle
import com.zallelix.yodayo.signInAndOpenApp
import com.zallelix.yodayo.stubs.server.seedUuid
import com.zallelix.yodayo.ui.model.menu.UIMenuType
import com.zallelix.yodayo.ui.screens.tavern.addChat
import com.zallelix.yodayo.ui.screens.tavern.character
import com.zallelix.yodayo.ui.screens.tavern.chooseAction
import com.zallelix.yodayo.ui.screens.tavern.chooseInDialog
import com.zallelix.yodayo.ui.screens.tavern.mira
import com.zallelix.yodayo.ui.screens.tavern.onServer
import com.zallelix.yodayo.ui.screens.tavern.openNewestChat
import com.zallelix.yodayo.ui.screens.tavern.rows
import com.zallelix.yodayo.ui.screens.tavern.dialogWith
import com.zallelix.yodayo.ui.screens.tavern.texts
import com.zallelix.yodayo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatSettingsTest {

    @Test
    fun settingsShowTheChatsChoicesThenApplyAPresetAndAModel() {
        val chat = addChat(mira, character("Aria the Knight"), listOf("Guard the gate."))
        val app = signInAndOpenApp().get()
        val chatScreen = app.openNewestChat("Aria the Knight")
        app.click(R.id.menuBtn)
        chooseAction(UIMenuType.CHAT_SETTINGS)
        // The as cast throws if no fragment has that tag, which stops the test right here.
        val sheet = chatScreen.childFragmentManager.findFragmentByTag(ChatSettingsFragment::class.simpleName) as DialogFragment
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.settingsRV)
        waitUntil("the settings") { list.rows().isNotEmpty() }
        val shown = list.rows().flatMap { it.texts() }
        // Every expected text must appear in some row; the assertion message names the one that is
        // missing.
        listOf("Echo 8B", "Roleplay", "Stay in character and answer as {{char}}.", "Balanced").forEach { assertTrue("$it shown", it in shown) }

        // Tapping the preset row opens a choice dialog, and idle lets it appear before a choice is
        // made in it.
        list.rows().first { "Balanced" in it.texts() }.performClick()
        idle()
        chooseInDialog(R.id.selectableRV, "Creative")
        sheet.requireView().findViewById<View>(R.id.actionBtn).performClick()
        // The choice is sent only after actionBtn is tapped. The wait expects the chat's preset to
        // become the one seeded as params:1.
        waitUntil("the preset on the server") { onServer { chat.config.paramsPresetUuid } == seedUuid("params:1") }
        // Applying a preset must leave the chat's system prompt unchanged.
        assertEquals("Stay in character and answer as {{char}}.", onServer { chat.config.systemPrompt })

        app.click(R.id.menuBtn)
        chooseAction(UIMenuType.CHAT_SETTINGS)
        // The reopened sheet is looked up again rather than reusing the earlier reference.
        val again = chatScreen.childFragmentManager.findFragmentByTag(ChatSettingsFragment::class.simpleName) as DialogFragment
        val settings = again.requireView().findViewById<RecyclerView>(R.id.settingsRV)
        // Waits until the reopened sheet shows the preset just applied.
        waitUntil("the settings again") { settings.rows().any { "Creative" in it.texts() } }
        settings.rows().first { "Echo 8B" in it.texts() }.performClick()
        idle()
        val models = dialogWith(R.id.modelsRV).findViewById<RecyclerView>(R.id.modelsRV)
        models.rows().first { "Mirror 70B" in it.texts() }.performClick()
        // The model change takes effect only after applyBtn; the wait expects the version seeded
        // as llm:1:v.
        dialogWith(R.id.applyBtn).findViewById<View>(R.id.applyBtn).performClick()
        waitUntil("the model on the server") { onServer { chat.llmVersionUuid } == seedUuid("llm:1:v") }
        onServer { chat.deleted = true }
    }
}
