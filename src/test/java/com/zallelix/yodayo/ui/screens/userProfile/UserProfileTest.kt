/*
 * Robolectric tests that drive the profile screens of a signed-in AppActivity and check what they
 * show against the state of the in-process TestServer. Each test signs in as the seeded account or
 * as accounts it creates with newAccount, then reaches the screen under test through the private
 * extension helpers. Those helpers click a view and then wait or idle until the result is on
 * screen. Expected values are computed from server.state (accounts, posts, characters,
 * notifications, reports, sessions, blobs), so the assertions follow whatever the server holds
 * rather than fixed numbers.
 */
package com.zallelix.yodayo.ui.screens.userProfile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zallelix.yodayo.MainActivity
import com.zallelix.yodayo.R
import com.zallelix.yodayo.TestServer
import com.zallelix.yodayo.click
import com.zallelix.yodayo.currentDestination
import com.zallelix.yodayo.idle
import com.zallelix.yodayo.services.preferences.SharedPreferencesManager
import com.zallelix.yodayo.signInAndOpenApp
import com.zallelix.yodayo.startedActivity
import com.zallelix.yodayo.stubs.server.Account
import com.zallelix.yodayo.stubs.server.ImageGenerator
import com.zallelix.yodayo.stubs.server.StandInServer
import com.zallelix.yodayo.stubs.server.TavernCharacter
import com.zallelix.yodayo.stubs.server.newUuid
import com.zallelix.yodayo.stubs.server.visiblePosts
import com.zallelix.yodayo.type
import com.zallelix.yodayo.ui.AppActivity
import com.zallelix.yodayo.ui.model.menu.UIMenuType
import com.zallelix.yodayo.ui.model.user.UIUserProfile
import com.zallelix.yodayo.ui.screens.feed.PostsFeedAdapter
import com.zallelix.yodayo.ui.screens.tavern.characters.adapters.CharactersAdapter
import com.zallelix.yodayo.ui.screens.userProfile.followers.UserPreviewAdapter
import com.zallelix.yodayo.ui.screens.userProfile.profileEdit.UserProfileEditAdapter
import com.zallelix.yodayo.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream

@RunWith(RobolectricTestRunner::class)
class UserProfileTest {

    /**
     * Read through a getter on each use, so every access goes to TestServer.server as it is at
     * that moment rather than a value captured when the test instance was made.
     */
    private val server get() = TestServer.server

    /**
     * Clicks the view with the userProfileFragment id and then waits until the header title equals
     * name, so later header reads see the loaded profile.
     */
    private fun AppActivity.openOwnProfile(name: String) {
        click(R.id.userProfileFragment)
        waitUntil("own profile header") { headerText(R.id.title) == name }
    }

    /**
     * The stat is looked up inside the header and its inner container gets the click; idle() then
     * lets the work the click started run before the caller reads the users list.
     */
    private fun AppActivity.openStat(statId: Int) {
        findViewById<View>(R.id.header).findViewById<View>(statId).findViewById<View>(R.id.container).performClick()
        idle()
    }

    /**
     * Null while no users list is on screen or its adapter is not a UserPreviewAdapter, so a
     * waitUntil that compares it with a list keeps retrying until the list appears.
     */
    private fun AppActivity.shownUsers(): List<String?>? =
        (findViewById<RecyclerView>(R.id.usersRV)?.adapter as? UserPreviewAdapter)?.items?.map { it.uuid }

    /**
     * The lookup is limited to the header view, so an id that also occurs elsewhere in the view
     * tree is not picked up by mistake.
     */
    private fun AppActivity.headerButton(id: Int): View = findViewById<View>(R.id.header).findViewById(id)

    /** The own profile's menu sheet, opened with the settings button. */
    private fun AppActivity.openProfileMenu(): RecyclerView {
        click(R.id.settingsBtn)
        return shownDialog().findViewById(R.id.profileMenuRV)
    }

    /**
     * Reaches the edit sheet through the menu's edit-profile row and waits until its list has
     * rows, because the fields arrive after the sheet opens. The tests then address rows by
     * position: 0 holds the avatar button, 2 the name, 3 the bio, and the last row deactivates.
     */
    private fun AppActivity.openProfileEdit(): RecyclerView {
        openProfileMenu().rowWithText(getString(UIMenuType.EDIT_PROFILE.title)).performClick()
        val list = shownDialog().findViewById<RecyclerView>(R.id.userProfileRV)
        waitUntil("the profile fields") { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    /**
     * Sign-out is detected as the app starting MainActivity. The wait only peeks, so the started
     * intent stays queued; nextStartedActivity then takes it off the queue so its component class
     * can be checked.
     */
    private fun signOutFollowsTo(app: AppActivity) {
        waitUntil("sign-out") { shadowOf(app.application).peekNextStartedActivity() != null }
        val next = shadowOf(app.application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
    }

    /**
     * Counted under the lock on server.state, the same lock the tests take when they change server
     * state directly.
     */
    private fun sessionsOf(account: Account) = synchronized(server.state) { server.state.sessions.values.count { it.userUuid == account.uuid } }

    /**
     * Uses the seeded account, whose posts, likes, collections and characters come from the server
     * seed, and checks the header and all four tabs against filters over server.state.
     */
    @Test
    fun ownProfileShowsTheHeaderAndEveryTab() {
        val mira = server.accountByEmail(StandInServer.SEED_EMAIL)!!
        val app = signInAndOpenApp().get()
        app.openOwnProfile(mira.name)
        assertEquals(mira.bio, app.headerText(R.id.userBio))
        // The follower count is not stored on the account. It is derived by counting the accounts
        // whose following set contains Mira; for example, two such accounts give "2". The
        // following count is just the size of her own set.
        assertEquals(server.state.accounts.values.count { mira.uuid in it.following }.toString(), app.headerText(R.id.title, R.id.followers))
        assertEquals(mira.following.size.toString(), app.headerText(R.id.title, R.id.following))

        val tabs = app.findViewById<TabLayout>(R.id.tabLayout)
        // Tabs are compared by their visible texts in order, so the indexes selected below mean
        // Posts 0, Likes 1, Notes 2 and Characters 3.
        assertEquals(listOf(R.string.Posts, R.string.Likes, R.string.Notes, R.string.Characters).map { app.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val list = app.findViewById<RecyclerView>(R.id.userContentRV)
        // Null until the list's adapter is a PostsFeedAdapter, so the waits below keep retrying
        // while the adapter is being swapped.
        fun shownPosts() = (list.adapter as? PostsFeedAdapter)?.items?.map { it.uuid }
        // Each expected list is a filter over the posts the server would show Mira, in the
        // server's order, so each wait needs the same uuids in the same order.
        val visible = server.visiblePosts(mira)

        waitUntil("own posts") { shownPosts() == visible.filter { it.userUuid == mira.uuid }.map { it.uuid } }
        tabs.getTabAt(1)!!.select()
        waitUntil("liked posts") { shownPosts() == visible.filter { mira.uuid in it.likedBy }.map { it.uuid } }
        tabs.getTabAt(2)!!.select()
        // The Notes tab is expected to hold the posts Mira collected.
        waitUntil("collected posts") { shownPosts() == visible.filter { mira.uuid in it.collectedBy }.map { it.uuid } }
        tabs.getTabAt(3)!!.select()
        // On the Characters tab the list is a ConcatAdapter whose second adapter holds the
        // characters; the first supplies row 0, which carries the publish-status tabs used below.
        fun shownCharacters() = ((list.adapter as? ConcatAdapter)?.adapters?.get(1) as? CharactersAdapter)?.items?.map { it.uuid }
        // The default filter is expected to show only Mira's characters that are public, published
        // and not deleted.
        val ownPublic = server.state.characters.values.filter { it.creatorUuid == mira.uuid && it.visibility == "public" && it.state == "published" && !it.deleted }
        waitUntil("own public characters") { shownCharacters() == ownPublic.map { it.uuid } }

        // The own Characters tab filters by publish status; a draft shows only under Draft (removed again afterwards).
        val draft = synchronized(server.state) {
            // The insert runs under the lock on server.state, so it cannot overlap with other code
            // holding that lock while it reads the characters map.
            TavernCharacter(newUuid(), mira.uuid, server.now()).apply { name = "Unfinished Mira"; state = "draft" }.also { server.state.characters[it.uuid] = it }
        }
        try {
            // Index 2 of the filter tabs in row 0 is the one this test treats as Draft.
            list.rowAt(0).findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
            val drafts = server.state.characters.values.filter { it.creatorUuid == mira.uuid && it.state == "draft" && !it.deleted }
            // The lists are compared as sets, so the order of drafts is not checked. The drafts
            // are read after the insert, so the expected set holds the new draft plus any seeded
            // ones.
            waitUntil("own drafts") { shownCharacters()?.toSet() == drafts.map { it.uuid }.toSet() }
            // The list binds its rows again once the drafts are in; the filter stays on Draft.
            assertEquals(2, list.rowAt(0).findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
            // idle() lets any pending rebinding run; the next check shows the list still holds the
            // drafts afterwards.
            idle()
            assertEquals(drafts.map { it.uuid }.toSet(), shownCharacters()?.toSet())
        } finally {
            // The draft is marked deleted rather than removed, so any later filter on !deleted,
            // like the ones above, leaves it out.
            synchronized(server.state) { draft.deleted = true }
        }
    }

    /**
     * Uma follows Tess from the start. The test reaches Uma's profile through Tess's followers
     * list, then drives follow, unfollow, block and report from that profile's header and menu.
     */
    @Test
    fun anotherUsersProfileFollowsUnfollowsBlocksAndReports() {
        val tess = newAccount("Tess")
        // The follow is set on the server account before sign-in, so the wait below can expect the
        // followers list to be Uma alone.
        val uma = newAccount("Uma").apply { bio = "Maps of places that never were."; following += tess.uuid }
        val app = signInAs(tess)
        app.openOwnProfile("Tess")
        app.openStat(R.id.followers)
        waitUntil("Uma among the followers") { app.shownUsers() == listOf(uma.uuid) }
        app.findViewById<RecyclerView>(R.id.usersRV).rowAt(0).performClick()
        waitUntil("Uma's profile") { app.headerText(R.id.title) == "Uma" }
        assertEquals(uma.bio, app.headerText(R.id.userBio))
        assertEquals(View.VISIBLE, app.findViewById<View>(R.id.back).visibility)

        app.headerButton(R.id.followBtn).performClick()
        // The check reads the server account's following set, so it passes only once the follow
        // has reached the server.
        waitUntil("the follow") { uma.uuid in tess.following }
        assertEquals(View.VISIBLE, app.headerButton(R.id.unfollowBtn).visibility)
        // The server is also expected to record a follow notification for Uma with Tess as the
        // actor.
        assertTrue(server.state.notifications.any { it.userUuid == uma.uuid && it.actorUuid == tess.uuid && it.action == "follow" })

        // Unfollow asks first; cancelling keeps the follow.
        app.headerButton(R.id.unfollowBtn).performClick()
        // negativeBtn cancels the confirmation, so the follow must still be there right after.
        shownDialog().click(R.id.negativeBtn)
        assertTrue(uma.uuid in tess.following)
        app.headerButton(R.id.unfollowBtn).performClick()
        // primaryBtn confirms, and the unfollow is then awaited on the server.
        shownDialog().click(R.id.primaryBtn)
        waitUntil("the unfollow") { uma.uuid !in tess.following }
        assertEquals(View.VISIBLE, app.headerButton(R.id.followBtn).visibility)

        app.click(R.id.settingsBtn)
        // On another user's profile the settings button opens an action menu (menuRV), not the own
        // profile sheet; the block row is found by its title text.
        shownDialog().findViewById<RecyclerView>(R.id.menuRV).rowWithText(app.getString(UIMenuType.AUTHOR_BLOCK.title)).performClick()
        waitUntil("the block") { uma.uuid in tess.blocked }

        app.click(R.id.settingsBtn)
        val actions = shownDialog().findViewById<RecyclerView>(R.id.menuRV)
        actions.rowWithText(app.getString(UIMenuType.AUTHOR_UNBLOCK.title))
        actions.rowWithText(app.getString(UIMenuType.AUTHOR_REPORT.title)).performClick()
        val reasons = shownDialog().findViewById<RecyclerView>(R.id.selectableRV)
        // The report reasons load after the dialog opens, so the wait for rows comes before the
        // search for the reason's text.
        waitUntil("the report reasons") { (reasons.adapter?.itemCount ?: 0) > 0 }
        reasons.rowWithText("Something else").performClick()
        waitUntil("the report") { server.state.reports.any { it.subject == "user" && it.reporterUuid == tess.uuid && it.targetUuid == uma.uuid } }
        // The report must carry the uuid of the server's user-subject reason titled "Something
        // else"; last picks Tess's newest report.
        assertEquals(server.state.reportReasons.getValue("user").first { it.title == "Something else" }.uuid,
            server.state.reports.last { it.reporterUuid == tess.uuid }.reasonUuid)
    }

    /**
     * Tess follows Vic and is followed by Uma. The test follows and unfollows Uma from her row in
     * the followers list, then opens Vic's profile from the following list.
     */
    @Test
    fun followersAndFollowingListsFollowFromARowAndOpenProfiles() {
        val tess = newAccount("Tess")
        val uma = newAccount("Uma").apply { following += tess.uuid }
        val vic = newAccount("Vic").also { tess.following += it.uuid }
        val app = signInAs(tess)
        app.openOwnProfile("Tess")
        // "1" is Uma alone, counted the same way as in the first test.
        assertEquals("1", app.headerText(R.id.title, R.id.followers))

        app.openStat(R.id.followers)
        assertEquals(app.getString(R.string.Followers), app.findViewById<TextView>(R.id.title).text.toString())
        waitUntil("the followers") { app.shownUsers() == listOf(uma.uuid) }
        val users = app.findViewById<RecyclerView>(R.id.usersRV)
        // Tess does not follow Uma yet, so Uma's row offers follow; after the click the same row
        // is expected to offer unfollow, and after that, follow again.
        assertEquals(View.VISIBLE, users.rowAt(0).findViewById<View>(R.id.followBtn).visibility)
        users.rowAt(0).findViewById<View>(R.id.followBtn).performClick()
        waitUntil("following back") { uma.uuid in tess.following }
        users.rowAt(0).findViewById<View>(R.id.unfollowBtn).performClick()
        waitUntil("the unfollow") { uma.uuid !in tess.following }
        assertEquals(View.VISIBLE, users.rowAt(0).findViewById<View>(R.id.followBtn).visibility)

        app.click(R.id.back)
        // Back must return to the own-profile destination of the app's nav host before the
        // following stat is opened.
        waitUntil("own profile again") { app.currentDestination(R.id.nav_host_fragment_activity_app) == R.id.userProfileFragment }
        app.openStat(R.id.following)
        waitUntil("the followed users") { app.shownUsers() == listOf(vic.uuid) }
        assertEquals(app.getString(R.string.Following), app.findViewById<TextView>(R.id.title).text.toString())
        app.findViewById<RecyclerView>(R.id.usersRV).rowAt(0).performClick()
        waitUntil("Vic's profile") { app.headerText(R.id.title) == "Vic" }
        // Tess still follows Vic, so Vic's header offers unfollow.
        assertEquals(View.VISIBLE, app.headerButton(R.id.unfollowBtn).visibility)
    }

    /**
     * Covers three profile-menu rows: the haptic switch is written to shared preferences, the NSFW
     * blur switch keeps its state, and logout ends Tess's sessions on the server.
     */
    @Test
    fun profileMenuSavesTheHapticSwitchKeepsNsfwFixedAndLogsOut() {
        val tess = newAccount("Tess")
        val app = signInAs(tess)
        app.openOwnProfile("Tess")
        val menu = app.openProfileMenu()

        menu.rowWithText(app.getString(UIMenuType.HAPTIC_FEEDBACK.title)).performClick()
        idle()
        // Read back from the preferences file named here through SharedPreferencesManager, so the
        // check is on the stored setting, not on the switch.
        val prefs = app.getSharedPreferences("YO_DAYO_ANDROID", Context.MODE_PRIVATE)
        // One click is expected to turn the setting on, so it starts off for a new account.
        assertTrue(SharedPreferencesManager(prefs).getAppsUserSettings().hapticFeedback)

        // NSFW blurring is fixed in the app: the switch springs back and the website's settings are offered.
        val blur = menu.rowWithText(app.getString(UIMenuType.BLUR_NSFW_CONTENT.title))
        val blurSwitch = blur.findViewById<CompoundButton>(R.id.mSwitch)
        // Whatever the switch shows before the click is what it must show again after the dialog
        // is cancelled.
        val fixed = blurSwitch.isChecked
        blur.performClick()
        val nsfw = shownDialog()
        assertEquals(app.getString(R.string.nsfw_confirmation_title), nsfw.findViewById<TextView>(R.id.title).text.toString())
        nsfw.click(R.id.negativeBtn)
        assertEquals(fixed, blurSwitch.isChecked)

        // The logout control sits in the menu's last row.
        menu.rowAt(menu.adapter!!.itemCount - 1).findViewById<View>(R.id.logout).performClick()
        shownDialog().click(R.id.primaryBtn)
        signOutFollowsTo(app)
        // Zero sessions for Tess on the server shows that the sign-out reached the server, not
        // only the app.
        assertEquals(0, sessionsOf(tess))
    }

    @Test
    fun editProfileCapsTheNameUploadsTheAvatarAndSaves() {
        val tess = newAccount("Tess")
        val app = signInAs(tess)
        app.openOwnProfile("Tess")
        val fields = app.openProfileEdit()
        assertEquals(View.GONE, fields.rowAt(0).findViewById<View>(R.id.actionContainer).visibility)

        // This name is 34 characters long and the field keeps 30 of them, so the expected text is
        // "Tess of the Thirty-Character L".
        val longName = "Tess of the Thirty-Character Limit"
        fields.rowAt(2).findViewById<EditText>(R.id.promptInputField).type(longName)
        assertEquals(longName.take(30), fields.rowAt(2).findViewById<EditText>(R.id.promptInputField).text.toString())
        fields.rowAt(3).findViewById<EditText>(R.id.promptInputField).type("Draws tide charts.")

        // A 16 by 16 PNG made in memory gives bytes the stored upload can be compared against byte
        // for byte.
        val png = ImageGenerator.png(16, 16, ImageGenerator.colourOf("teal avatar"))
        val picked = Uri.parse("content://com.zallelix.yodayo.test.picker/tess-avatar")
        // Robolectric's content resolver is told to serve the PNG bytes for this uri, so the app
        // can read the file the result below points to.
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(png))
        fields.rowAt(0).findViewById<View>(R.id.edit_avatar_button).performClick()
        // Robolectric records the picker launch. Passing RESULT_OK and the uri back through
        // receiveResult delivers them to the app's result handling for that request.
        val pick = shadowOf(app).nextStartedActivityForResult
        shadowOf(app).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        // Waits until item 0 of the edit adapter, a UIUserProfile, holds an avatar file.
        waitUntil("the picked avatar") { ((fields.adapter as UserProfileEditAdapter).items[0] as UIUserProfile).avatarFile != null }

        shownDialog().click(R.id.saveBtn)
        // The save is awaited on the server account's name; the bio and photo are checked after
        // it.
        waitUntil("the saved profile") { tess.name == longName.take(30) }
        assertEquals("Draws tide charts.", tess.bio)
        val avatar = tess.profilePhoto!!
        // The photo url carries the "files/" prefix; stripping it gives the blob key, whose stored
        // bytes must equal the PNG.
        assertArrayEquals(png, server.state.blobs.getValue(avatar.url.removePrefix("files/")).bytes)
        waitUntil("the header shows the new name") { app.headerText(R.id.title) == longName.take(30) }
    }

    /**
     * Deactivation starts from the last row of the edit list. After it, the app is expected to
     * show a dialog for the rejected session and, once that is dismissed, go to MainActivity.
     */
    @Test
    fun deactivatingTheAccountSignsOut() {
        val tess = newAccount("Tess")
        val app = signInAs(tess)
        app.openOwnProfile("Tess")
        val fields = app.openProfileEdit()

        fields.rowAt(fields.adapter!!.itemCount - 1).performClick()
        val confirm = shownDialog()
        assertEquals(app.getString(R.string.Deactivate_account), confirm.findViewById<TextView>(R.id.title).text.toString())
        confirm.click(R.id.desctructiveBtn)
        waitUntil("the deactivation") { tess.state == "deactivated" }
        assertEquals(0, sessionsOf(tess))

        // The newest dialog must be a different one from the confirmation and must be showing,
        // which separates the rejected-session dialog from the one just closed.
        waitUntil("the rejected session's dialog") { ShadowDialog.getLatestDialog().let { it !== confirm && it.isShowing } }
        shownDialog().click(R.id.negativeBtn)
        signOutFollowsTo(app)
    }
}
