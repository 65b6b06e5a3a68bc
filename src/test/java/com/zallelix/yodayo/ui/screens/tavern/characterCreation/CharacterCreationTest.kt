/*
 * Walks the character creation wizard from the Tavern feed through to publishing, and checks that
 * each required step keeps the action button disabled until it is filled. The wizard is a
 * DialogFragment found by its class name under the feed fragment. One actionBtn moves through most
 * steps, and next() asserts it is enabled before each tap. The avatar is picked by answering the
 * picker intent that the app started for a result with a temporary PNG. At the summary the persona
 * is emptied to show that publishing is refused, then restored and published. The created
 * character is marked deleted afterwards.
 */
package com.zallelix.yodayo.ui.screens.tavern.characterCreation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zallelix.yodayo.R
import com.zallelix.yodayo.click
import com.zallelix.yodayo.idle
import com.zallelix.yodayo.signInAndOpenApp
import com.zallelix.yodayo.stubs.server.ImageGenerator
import com.zallelix.yodayo.type
import com.zallelix.yodayo.ui.screens.tavern.mira
import com.zallelix.yodayo.ui.screens.tavern.onServer
import com.zallelix.yodayo.ui.screens.tavern.openTavern
import com.zallelix.yodayo.ui.screens.tavern.rows
import com.zallelix.yodayo.ui.screens.tavern.shownFragment
import com.zallelix.yodayo.ui.screens.tavern.withText
import com.zallelix.yodayo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CharacterCreationTest {

    @Test
    fun wizardChecksEachStepThenPublishesTheCharacterWithItsAvatar() {
        val app = signInAndOpenApp().get()
        // openTavern returns the list, but the wizard's tag lives in the shown fragment's child
        // manager, so the fragment is kept instead.
        val feed = app.openTavern().let { app.shownFragment }
        app.click(R.id.addCharacterBtn)
        val sheet = feed.childFragmentManager.findFragmentByTag(CharacterCreationFragment::class.java.name) as DialogFragment
        val view = sheet.requireView()
        val action = view.findViewById<TextView>(R.id.actionBtn)
        fun next() { assertTrue(action.isEnabled); action.performClick(); idle() }

        waitUntil("the name step") { view.findViewById<TextView>(R.id.inputTitle).text.toString() == app.getString(R.string.Character_name) }
        assertFalse("an empty name cannot go on", action.isEnabled)
        view.findViewById<EditText>(R.id.inputNameFiled).type("Pip the Lamplighter")
        next()
        waitUntil("the description step") { view.findViewById<View>(R.id.inputFiled).isShown }
        assertFalse("an empty description cannot go on", action.isEnabled)
        view.findViewById<EditText>(R.id.inputFiled).type("Lights the lamps of the old town.")
        next()

        // The avatar step has its own action button, separate from actionBtn.
        val avatarStep = view.findViewById<View>(R.id.avatarContainerImport)
        val avatarNext = avatarStep.findViewById<TextView>(R.id.avatarActionBtn)
        waitUntil("the avatar step") { avatarNext.isShown }
        assertFalse(avatarNext.isEnabled)
        // A 40 by 40 PNG is written to a temporary file and then handed to the app as a file URI.
        val png = File.createTempFile("avatar", ".png").apply { writeBytes(ImageGenerator.png(40, 40, 0xFFAA33)); deleteOnExit() }
        avatarStep.findViewById<View>(R.id.upload).performClick()
        val picker = shadowOf(app).nextStartedActivityForResult
        // The upload tap starts an activity for a result; Robolectric lets the test return
        // RESULT_OK with the file's URI as if the user had picked it.
        shadowOf(app).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        waitUntil("the picked avatar") { avatarNext.isEnabled }
        avatarNext.performClick()
        idle()

        // Two text steps share inputFiled: the persona text first, then the greeting that is
        // checked on the server later.
        for (text in listOf("Kind, slow-spoken, always on time.", "Good evening! Need some light?")) {
            view.findViewById<EditText>(R.id.inputFiled).type(text)
            next()
        }
        // This step is optional and its button reads Skip. Two next() taps pass it and the step
        // after it.
        assertEquals(app.getString(R.string.Skip), action.text.toString())
        next()
        next()

        val tags = view.findViewById<View>(R.id.categoriesImport)
        waitUntil("the categories step") { tags.isShown }
        // The categories step stays blocked until a tag is picked, and Fantasy is checked on the
        // server at the end.
        assertFalse("no category chosen", action.isEnabled)
        tags.withText("Fantasy")!!.performClick()
        next()
        // The background step is passed by its own action button without picking an image.
        view.findViewById<View>(R.id.backgroundImport).findViewById<View>(R.id.avatarActionBtn).performClick()
        idle()

        waitUntil("the summary") { action.text.toString() == app.getString(R.string.Publish) }
        val summary = view.findViewById<RecyclerView>(R.id.summaryRV)
        // Publishing checks every required step, not only the name: the persona emptied from the summary stops it.
        val persona = view.findViewById<EditText>(R.id.inputFiled)
        // Opens the persona row's edit from the summary; while editing, the action button reads
        // Save.
        fun editPersona() {
            summary.rows().first { it.findViewById<TextView>(R.id.title)?.text?.toString() == app.getString(R.string.Persona) }.findViewById<View>(R.id.edit).performClick()
            waitUntil("the persona step") { persona.isShown && action.text.toString() == app.getString(R.string.Save) }
        }
        editPersona()
        // An empty string clears the field, which disables Save.
        persona.type("")
        assertFalse("an empty persona cannot be saved", action.isEnabled)
        // Closing returns to the summary. The publish below still fails for the missing persona,
        // so the emptied text stays in the draft.
        view.findViewById<View>(R.id.close).performClick()
        waitUntil("the summary again") { action.text.toString() == app.getString(R.string.Publish) }
        next()
        val missing = app.getString(R.string.character_creation_persona_missing)
        fun error() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.description)?.text?.toString() == missing }
        // Waiting for either outcome makes a wrongly accepted publish fail the assert below
        // instead of timing out.
        waitUntil("the publish answered") { error() != null || onServer { state.characters.values.any { it.name == "Pip the Lamplighter" } } }
        assertFalse("an incomplete character was published", onServer { state.characters.values.any { it.name == "Pip the Lamplighter" } })
        // The error dialog is dismissed by its negative button before the persona is edited again.
        error()!!.findViewById<View>(R.id.negativeBtn).performClick()
        editPersona()
        persona.type("Kind, slow-spoken, always on time.")
        next()
        waitUntil("the summary again") { action.text.toString() == app.getString(R.string.Publish) }
        // The first tab of the summary row that holds a TabLayout is selected before publishing.
        summary.rows().first { it.findViewById<TabLayout>(R.id.tabLayout) != null }.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.view.performClick()
        next()

        waitUntil("the character on the server") { onServer { state.characters.values.any { it.name == "Pip the Lamplighter" } } }
        val created = onServer { state.characters.values.single { it.name == "Pip the Lamplighter" } }
        // The finally block marks the character deleted even when an assert fails, so it does not
        // stay in the server state.
        try {
            assertEquals(listOf(mira.uuid, "published", "public", "Good evening! Need some light?", listOf("Fantasy")),
                onServer { listOf(created.creatorUuid, created.state, created.visibility, created.greeting, created.categories) })
            // A thumbnail photo linked to the character shows that the picked avatar was uploaded
            // after publishing.
            waitUntil("the avatar uploaded") { onServer { state.photos.values.any { it.characterUuid == created.uuid && it.type == "thumbnail" } } }
            waitUntil("the wizard closed") { !sheet.isAdded }
        } finally {
            onServer { created.deleted = true }
        }
    }
}
