/*
 * Robolectric test of the user persona sheet opened from a chat's menu. It checks the persona
 * starts off, then types a prompt, turns it on for the chat and for the profile, and saves.
 * Afterwards it polls the chat's persona flag, the profile's persona text and flag on the server,
 * and the confirmation toast. The finally block clears mira's persona and deletes the chat, so
 * other tests see the profile as it was.
 */
package com.zallelix.yodayo.ui.screens.tavern.userPersona

import android.widget.CompoundButton
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.zallelix.yodayo.R
import com.zallelix.yodayo.click
import com.zallelix.yodayo.signInAndOpenApp
import com.zallelix.yodayo.type
import com.zallelix.yodayo.ui.model.menu.UIMenuType
import com.zallelix.yodayo.ui.screens.tavern.addChat
import com.zallelix.yodayo.ui.screens.tavern.character
import com.zallelix.yodayo.ui.screens.tavern.chooseAction
import com.zallelix.yodayo.ui.screens.tavern.mira
import com.zallelix.yodayo.ui.screens.tavern.onServer
import com.zallelix.yodayo.ui.screens.tavern.openNewestChat
import com.zallelix.yodayo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UserPersonaTest {

    @Test
    fun personaIsSavedForTheProfileAndTurnedOnForTheChat() {
        val chat = addChat(mira, character("Captain Mira"), listOf("Ahoy!"))
        try {
            val app = signInAndOpenApp().get()
            val chatScreen = app.openNewestChat("Captain Mira")
            app.click(R.id.menuBtn)
            chooseAction(UIMenuType.CHAT_USER_PERSONA)
            // Found by the class's simple name in the chat fragment's child fragment manager; the
            // cast throws if it is missing.
            val sheet = chatScreen.childFragmentManager.findFragmentByTag(UserPersonaFragment::class.simpleName) as DialogFragment
            val view = sheet.requireView()
            // The action button being shown is taken as the form having loaded.
            waitUntil("the persona form") { view.findViewById<android.view.View>(R.id.actionBtn).isShown }
            // The persona must start off for this chat.
            assertFalse(view.findViewById<CompoundButton>(R.id.mSwitch).isChecked)

            view.findViewById<EditText>(R.id.promptInputField).type("A sailor who hates storms.")
            view.findViewById<CompoundButton>(R.id.mSwitch).performClick()
            // The second switch is the one whose effect is checked on the profile below, through
            // mira.persona and mira.personaEnabled.
            view.findViewById<CompoundButton>(R.id.mSwitchForAll).performClick()
            view.findViewById<android.view.View>(R.id.actionBtn).performClick()
            waitUntil("the chat's persona on") { onServer { chat.personaEnabled } }
            waitUntil("the profile's persona") { onServer { mira.persona == "A sailor who hates storms." && mira.personaEnabled } }
            // ShadowToast records the last toast's text, which must match the updated-persona
            // string.
            waitUntil("the toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.User_persona_updated) }
        } finally {
            onServer { mira.persona = null; mira.personaEnabled = false; chat.deleted = true }
        }
    }
}
