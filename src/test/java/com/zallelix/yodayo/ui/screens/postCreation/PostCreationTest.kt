/*
 * Walks one post through creation, editing and deletion, starting from the feed with the signed-in
 * account. Creating without media is refused with a toast; an image is then picked through a
 * content URI registered on the resolver, the title is typed and the post is checked on the
 * server. Its details' edit button reopens the creation sheet for a new title, and the actions
 * menu deletes it. creationForm and pressCreate both find the sheet by the tag
 * PostCreationFragment among the shown fragment's children, so the sheet must be open before
 * either runs; form rows are addressed by position.
 */
package com.zallelix.yodayo.ui.screens.postCreation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.R
import com.zallelix.yodayo.click
import com.zallelix.yodayo.idle
import com.zallelix.yodayo.signInAndOpenApp
import com.zallelix.yodayo.stubs.server.ImageGenerator
import com.zallelix.yodayo.type
import com.zallelix.yodayo.ui.AppActivity
import com.zallelix.yodayo.ui.model.menu.UIMenuType
import com.zallelix.yodayo.ui.model.posts.UIPostAuthor
import com.zallelix.yodayo.ui.model.posts.UIPostDetailsActions
import com.zallelix.yodayo.ui.screens.feed.openFeed
import com.zallelix.yodayo.ui.screens.postDetails.PostDetailsAdapter
import com.zallelix.yodayo.ui.screens.postDetails.openDetails
import com.zallelix.yodayo.ui.screens.tavern.chooseAction
import com.zallelix.yodayo.ui.screens.tavern.destination
import com.zallelix.yodayo.ui.screens.tavern.mira
import com.zallelix.yodayo.ui.screens.tavern.onServer
import com.zallelix.yodayo.ui.screens.tavern.pressDialogButton
import com.zallelix.yodayo.ui.screens.tavern.row
import com.zallelix.yodayo.ui.screens.tavern.shownFragment
import com.zallelix.yodayo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream

/** Writing a post (with a picked image), then editing and deleting it from its details. */
@RunWith(RobolectricTestRunner::class)
class PostCreationTest {

    @Test
    fun createWithoutThenWithAnImageThenEditAndDelete() {
        // The post is later expected to belong to mira, the account this signs in.
        val app = signInAndOpenApp().get()
        app.openFeed()
        app.click(R.id.createPostBtn)
        var form = app.creationForm()

        // With no media picked, create only shows a toast.
        app.pressCreate()
        assertEquals(app.getString(R.string.Please_select_media_first), ShadowToast.getTextOfLatestToast())

        // The URI is served only through the resolver's registered stream; no provider stands
        // behind it.
        val picked = Uri.parse("content://com.zallelix.yodayo.test.picker/lighthouse")
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(ImageGenerator.png(40, 60, ImageGenerator.colourOf("white lighthouse"))))
        (form.row(0).findViewById<RecyclerView>(R.id.mediaRV)).row(0).performClick()
        idle()
        // Clicking the first media row launches the picker; its request is answered with the
        // registered URI.
        val pick = shadowOf(app).nextStartedActivityForResult
        shadowOf(app).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        waitUntil("the picked image") { (form.adapter as PostCreationAdapter).imageCount() == 2 }
        // Row 1's field holds the title, which the test then uses to find the post on the server.
        form.row(1).findViewById<View>(R.id.promptInputField).type("White lighthouse")
        form.row(4).performClick()
        idle()
        app.pressCreate()
        // The lambda queries again on each call and skips deleted posts, so it returns null once
        // the title has changed.
        val post = { onServer { state.posts.values.firstOrNull { it.title == "White lighthouse" && !it.deleted } } }
        waitUntil("the post on the server") { post() != null }
        // The post must belong to mira, not be nsfw and carry exactly one photo.
        assertEquals(listOf(mira.uuid, false, 1), post()!!.let { listOf(it.userUuid, it.nsfw, it.photos.size) })

        val details = app.openDetails("White lighthouse")
        // The author row is found by its item type, not by a fixed position.
        details.row((details.adapter as PostDetailsAdapter).items.indexOfFirst { it is UIPostAuthor }).findViewById<View>(R.id.editButton).performClick()
        idle()
        // Editing opens a new sheet, so the form is looked up again.
        form = app.creationForm()
        form.row(1).findViewById<View>(R.id.promptInputField).type("Lighthouse at dawn")
        app.pressCreate()
        // The old title must be gone and the new one present on the server.
        waitUntil("the new title on the server") { onServer { post()?.title == null && state.posts.values.any { it.title == "Lighthouse at dawn" } } }

        details.row((details.adapter as PostDetailsAdapter).items.indexOfFirst { it is UIPostDetailsActions }).findViewById<View>(R.id.menuContainer).performClick()
        idle()
        chooseAction(UIMenuType.POST_DELETE)
        pressDialogButton(R.id.desctructiveBtn)
        // single() also requires exactly one post with the new title.
        waitUntil("deleted on the server") { onServer { state.posts.values.single { it.title == "Lighthouse at dawn" }.deleted } }
        waitUntil("back to the feed") { app.destination == R.id.postsFeedFragment }
    }

    /** The post creation sheet the shown screen opened, once its fields are loaded. */
    private fun AppActivity.creationForm(): RecyclerView {
        // Idling first lets the sheet's fragment transaction and view creation run.
        idle()
        val sheet = shownFragment.childFragmentManager.findFragmentByTag("PostCreationFragment")!!
        val form = sheet.requireView().findViewById<RecyclerView>(R.id.postCreationRV)
        // A non-empty adapter means the form's fields have loaded.
        waitUntil("the creation form") { (form.adapter?.itemCount ?: 0) > 0 }
        return form
    }

    private fun AppActivity.pressCreate() {
        // The !! throws if no creation sheet is open under that tag.
        shownFragment.childFragmentManager.findFragmentByTag("PostCreationFragment")!!.requireView().findViewById<View>(R.id.createBtn).performClick()
        idle()
    }
}
