/*
 * Drives MainActivity's sign-in, sign-up, Google sign-in, password-restore and saved-session flows
 * under Robolectric, against the server object that TestServer exposes. Each test launches the
 * app, types into input fields found inside their containers and clicks. It then reads either the
 * current navigation destination or the description of the latest dialog. Each dialog is dismissed
 * after it is checked, so a later wait for a showing dialog passes only for a new one. Some tests
 * also read or change the server's state directly: confirmation codes, reset codes, access tokens
 * and refresh tokens.
 */
package com.zallelix.yodayo.ui.screens.auth

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.zallelix.yodayo.MainActivity
import com.zallelix.yodayo.R
import com.zallelix.yodayo.TestServer
import com.zallelix.yodayo.click
import com.zallelix.yodayo.currentDestination
import com.zallelix.yodayo.launchApp
import com.zallelix.yodayo.signInAndOpenApp
import com.zallelix.yodayo.startedActivity
import com.zallelix.yodayo.rest.retrofit.RetrofitFactory
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.stubs.server.StandInServer
import com.zallelix.yodayo.type
import com.zallelix.yodayo.ui.AppActivity
import com.zallelix.yodayo.waitUntil
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class AuthTest {

    /**
     * A getter rather than a stored value, so each use reads whatever TestServer.server holds at
     * that moment instead of the instance present when the test object was built.
     */
    private val server get() = TestServer.server

    /**
     * Several containers (email, password, name, confirmation) each hold a child with the same id
     * inputField, so the search is scoped to the given container first; a plain findViewById on
     * the activity could return the wrong field.
     */
    private fun Activity.field(containerId: Int): View = findViewById<View>(containerId).findViewById(R.id.inputField)

    /** The text of the alert dialog shown last (DialogBuilder's dialog_alert). */
    private fun latestDialogText(): String {
        val dialog = ShadowDialog.getLatestDialog()
        // Fails with a readable message when no dialog exists, before the findViewById below would
        // fail on a null dialog.
        assertNotNull("a dialog is shown", dialog)
        assertTrue(dialog.isShowing)
        return dialog.findViewById<TextView>(R.id.description).text.toString()
    }

    /**
     * The safe call makes this a no-op when no dialog was shown.
     */
    private fun dismissDialog() = ShadowDialog.getLatestDialog()?.dismiss()

    @Test
    fun signInByEmailChecksTheFormThenOpensTheFeed() {
        val main = launchApp().get()
        // On the start screen, signInBtn only navigates; the same id is the submit button of the
        // e-mail sign-in screen, which the click on the next step relies on.
        main.click(R.id.signInBtn)
        assertEquals(R.id.signInEmailFragment, main.currentDestination(R.id.fragmentContainerView))

        // Submitting the empty form must be refused before any request is made, which is why the
        // dialog is read at once without waiting.
        main.click(R.id.signInBtn)
        assertEquals(main.getString(R.string.error_email_is_required), latestDialogText())
        dismissDialog()

        // The password is still empty here, yet the expected error is about the e-mail format, so
        // the e-mail is validated before the password.
        main.field(R.id.emailContainer).type("not an e-mail")
        main.click(R.id.signInBtn)
        assertEquals(main.getString(R.string.error_email_format_invalid), latestDialogText())
        dismissDialog()

        main.field(R.id.emailContainer).type(StandInServer.SEED_EMAIL)
        main.field(R.id.passwordContainer).type("wrong-password")
        main.click(R.id.signInBtn)
        // A wrong password is only known after a server round trip, so this check waits for a
        // dialog, unlike the two client-side checks above.
        waitUntil("wrong password dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(main.getString(R.string.Incorrect_email_or_password), latestDialogText())
        dismissDialog()

        // A separate sign-in that opens its own AppActivity; it does not go through the main
        // activity used above.
        val app = signInAndOpenApp().get()
        assertEquals(R.id.postsFeedFragment, app.currentDestination(R.id.nav_host_fragment_activity_app))
    }

    @Test
    fun signUpChecksTheFormThenConfirmsTheMailedCode() {
        // A random address per run, so the sign-up never meets an account already registered on
        // the same server.
        val email = "new-${UUID.randomUUID()}@stand-in.test"
        val main = launchApp().get()
        main.click(R.id.signUpBtn)
        assertEquals(R.id.signUpEmailFragment, main.currentDestination(R.id.fragmentContainerView))

        main.field(R.id.nameContainer).type("Newcomer")
        main.field(R.id.emailContainer).type(email)
        // The confirmation matches and the agreement box is ticked, so the password length is the
        // only rule this submission breaks.
        main.field(R.id.passwordContainer).type("short")
        main.field(R.id.passwordConfirmContainer).type("short")
        main.findViewById<CheckBox>(R.id.agreeCheckBox).isChecked = true
        main.click(R.id.signUpBtn)
        assertEquals(main.getString(R.string.error_password_to_short), latestDialogText())
        dismissDialog()

        main.field(R.id.passwordContainer).type("long-enough-1")
        main.field(R.id.passwordConfirmContainer).type("long-enough-1")
        main.click(R.id.signUpBtn)
        waitUntil("the code screen") { main.currentDestination(R.id.fragmentContainerView) == R.id.confirmationCodeFragment }

        // Picks a code that is certainly wrong: "000000" unless that is the real code, in which
        // case "111111"; for example, a real code of 000000 makes the test type 111111.
        main.findViewById<View>(R.id.pinView).type("000000".takeIf { it != server.confirmationCode(email) } ?: "111111")
        main.click(R.id.confirm)
        waitUntil("wrong code dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(main.getString(R.string.error_confirmation_code), latestDialogText())
        dismissDialog()

        // The !! requires the server to hold a code for this e-mail once sign-up has reached the
        // code screen.
        main.findViewById<View>(R.id.pinView).type(server.confirmationCode(email)!!)
        main.click(R.id.confirm)
        // Waits until some activity has been started; startedActivity then takes it as
        // AppActivity.
        waitUntil("AppActivity started") { shadowOf(main).peekNextStartedActivity() != null }
        startedActivity(main, AppActivity::class.java)
    }

    @Test
    fun signInWithAnUnconfirmedEmailGoesToTheCodeScreen() {
        // The account is registered but its code is never entered, which leaves the e-mail
        // unconfirmed.
        val email = "pending-${UUID.randomUUID()}@stand-in.test"
        val main = launchApp().get()
        main.click(R.id.signUpBtn)
        main.field(R.id.nameContainer).type("Pending")
        main.field(R.id.emailContainer).type(email)
        main.field(R.id.passwordContainer).type("pending-pass-1")
        main.field(R.id.passwordConfirmContainer).type("pending-pass-1")
        main.findViewById<CheckBox>(R.id.agreeCheckBox).isChecked = true
        main.click(R.id.signUpBtn)
        waitUntil("the code screen") { main.currentDestination(R.id.fragmentContainerView) == R.id.confirmationCodeFragment }

        // A second launch with its own MainActivity; signing in there with the same credentials
        // must lead to the code screen, not to the feed.
        val again = launchApp().get()
        again.click(R.id.signInBtn)
        again.field(R.id.emailContainer).type(email)
        again.field(R.id.passwordContainer).type("pending-pass-1")
        again.click(R.id.signInBtn)
        waitUntil("the code screen") { again.currentDestination(R.id.fragmentContainerView) == R.id.confirmationCodeFragment }
    }

    @Test
    fun googleSignInExchangesTheIdTokenForASession() {
        val main = launchApp().get()
        // The host has no Play services: One Tap fails and the screen says so.
        main.click(R.id.signInWithGoogle)
        waitUntil("the no-Google dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(main.getString(R.string.Your_devices_do_not_support_google_login), latestDialogText())
        dismissDialog()

        // Google's own screen belongs to the host, which hands the screen the id token it would return.
        val host = main.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!
        // The sign-in screen is the first child fragment of the host fragment inside
        // fragmentContainerView; the cast fails if another fragment comes first.
        val signIn = host.childFragmentManager.fragments.first() as SignInFragment
        // ViewModelProvider with the fragment as owner returns the view model instance the
        // fragment already uses, so setting the token here reaches the screen's own flow; the
        // random suffix gives each run a different token.
        ViewModelProvider(signIn)[SignInViewModel::class.java].setupGoogleIdToken("google-id-token-of-${UUID.randomUUID()}")
        waitUntil("AppActivity started") { shadowOf(main).peekNextStartedActivity() != null }
        startedActivity(main, AppActivity::class.java)
    }

    @Test
    fun restorePasswordSendsTheMail() {
        val main = launchApp().get()
        main.click(R.id.signInBtn)
        main.field(R.id.emailContainer).type(StandInServer.SEED_EMAIL)
        // The e-mail typed on the sign-in screen is carried to the restore screen, as the next two
        // assertions check.
        main.click(R.id.resetPassword)
        assertEquals(R.id.restorePasswordFragment, main.currentDestination(R.id.fragmentContainerView))
        assertEquals(StandInServer.SEED_EMAIL, (main.field(R.id.emailContainer) as TextView).text.toString())

        main.click(R.id.restorePassword)
        waitUntil("confirmation dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(main.getString(R.string.A_verification_email_has_been_sent_to_your_email_address), latestDialogText())
        // Beyond the dialog, the server must have recorded a reset code for SEED_EMAIL.
        assertNotNull(server.passwordResetCode(StandInServer.SEED_EMAIL))
    }

    @Test
    fun aSavedSessionReopensTheAppUntilTheServerRejectsIt() {
        signInAndOpenApp()
        // Read before the logout calls below, so there is a value to compare with after the
        // relaunch.
        val user = UserLocalManager.uuid
        // A new start: nothing in memory, the session comes from the saved preferences.
        UserLocalManager.logout()
        RetrofitFactory.cookieInterceptor.logout()
        val main = launchApp().get()
        // The relaunched MainActivity must start AppActivity directly, without the sign-in form,
        // using only the saved session.
        val app = startedActivity(main, AppActivity::class.java).get()
        assertNotNull(user)
        assertEquals(user, UserLocalManager.uuid)
        assertEquals(R.id.postsFeedFragment, app.currentDestination(R.id.nav_host_fragment_activity_app))

        // Both tokens are made unusable: the access tokens expire and every session's refresh
        // token is replaced, so the session cannot be renewed.
        server.expireAccessTokens()
        server.state.sessions.values.forEach { it.refreshToken = "revoked" }

        app.click(R.id.userProfileFragment)
        waitUntil("the 401 dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The negative button of the 401 dialog is the choice that must lead back to MainActivity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negativeBtn).performClick()

        val next = shadowOf(app.application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // A fresh launch now opens on the sign-in screen, which shows that the saved session was
        // dropped.
        assertEquals(R.id.signInFragment, launchApp().get().currentDestination(R.id.fragmentContainerView))
    }
}
