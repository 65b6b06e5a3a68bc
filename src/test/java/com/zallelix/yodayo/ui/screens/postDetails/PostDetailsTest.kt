/*
 * Drives the post details screen under Robolectric against the server that TestServer holds. Each
 * test signs in, opens a post from the New feed through openDetails, taps views in the details
 * list and then waits until the server state and the adapter's items agree. Rows are found by the
 * index of a model type (UIPostAuthor, UIPostMedia, UIComment) in PostDetailsAdapter's items and
 * then laid out with row, so each lookup reads the list again instead of keeping an old view.
 * Server reads go through onServer, which holds the lock on the server state. The first test needs
 * its steps in order: follow, unfollow, blank send, comment, reply, like, delete.
 */
package com.zallelix.yodayo.ui.screens.postDetails

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zallelix.yodayo.AppConstants
import com.zallelix.yodayo.R
import com.zallelix.yodayo.click
import com.zallelix.yodayo.idle
import com.zallelix.yodayo.signInAndOpenApp
import com.zallelix.yodayo.startedActivity
import com.zallelix.yodayo.stubs.server.Post
import com.zallelix.yodayo.type
import com.zallelix.yodayo.ui.AppActivity
import com.zallelix.yodayo.ui.model.menu.UIMenuType
import com.zallelix.yodayo.ui.model.posts.UIComment
import com.zallelix.yodayo.ui.model.posts.UIPostAuthor
import com.zallelix.yodayo.ui.model.posts.UIPostMedia
import com.zallelix.yodayo.ui.screens.feed.chooseCategory
import com.zallelix.yodayo.ui.screens.feed.openFeed
import com.zallelix.yodayo.ui.screens.feed.titles
import com.zallelix.yodayo.ui.screens.postDetails.fullScreenView.MediaContentActivity
import com.zallelix.yodayo.ui.screens.tavern.advance
import com.zallelix.yodayo.ui.screens.tavern.chooseAction
import com.zallelix.yodayo.ui.screens.tavern.destination
import com.zallelix.yodayo.ui.screens.tavern.mira
import com.zallelix.yodayo.ui.screens.tavern.onServer
import com.zallelix.yodayo.ui.screens.tavern.pressDialogButton
import com.zallelix.yodayo.ui.screens.tavern.row
import com.zallelix.yodayo.ui.screens.tavern.rows
import com.zallelix.yodayo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A post's details: comments (write, reply, like, delete), following its author, its media full screen. */
@RunWith(RobolectricTestRunner::class)
class PostDetailsTest {

    @Test
    fun detailsCommentReplyLikeDeleteAndFollowTheAuthor() {
        // The post is read from the server first so that its uuid and its author's userUuid can be
        // checked there; first throws if no undeleted post has this title.
        val post = post("Yellow sunflower field")
        val app = signInAndOpenApp().get()
        val details = app.openDetails(post.title!!)

        // The author row is found by its item type, so the index is right wherever the header sits
        // among the items.
        val author = details.row(details.items().indexOfFirst { it is UIPostAuthor })
        author.findViewById<View>(R.id.followButton).performClick()
        waitUntil("followed on the server") { onServer { post.userUuid in mira.following } }
        // The row is fetched again on each check instead of reusing author, so a row that the list
        // has bound again is still seen.
        waitUntil("the unfollow button") { details.row(details.items().indexOfFirst { it is UIPostAuthor }).findViewById<View>(R.id.unfollowButton).isShown }
        details.row(details.items().indexOfFirst { it is UIPostAuthor }).findViewById<View>(R.id.unfollowButton).performClick()
        idle()
        // Unfollowing asks for confirmation, and the primary button confirms it.
        pressDialogButton(R.id.primaryBtn)
        waitUntil("unfollowed on the server") { onServer { post.userUuid !in mira.following } }

        // A blank comment is not sent.
        app.findViewById<View>(R.id.inputField).type("   ")
        app.click(R.id.sendBtn)
        // This holds only if the post has no comment at all, so the blank send must not have
        // stored one.
        assertTrue(onServer { state.comments.values.none { it.subjectUuid == post.uuid } })

        app.findViewById<View>(R.id.inputField).type("Sunny and bright!")
        app.click(R.id.sendBtn)
        waitUntil("the comment shown") { details.comment("Sunny and bright!") != null }
        // single fails if the comment was stored twice or not at all; deleted copies are skipped.
        val comment = onServer { state.comments.values.single { it.subjectUuid == post.uuid && it.text == "Sunny and bright!" && !it.deleted } }
        assertEquals(mira.uuid, comment.userUuid)

        details.commentRow("Sunny and bright!").findViewById<View>(R.id.reply_icon).performClick()
        idle()
        // Replying sets the field's hint to @ and the author's name. Here that is the signed-in
        // account's own name, because it wrote the comment.
        assertEquals("@${mira.name}", app.findViewById<EditText>(R.id.inputField).hint.toString())
        app.findViewById<View>(R.id.inputField).type("Thanks, me!")
        app.click(R.id.sendBtn)
        waitUntil("the reply on the server") { onServer { state.comments.values.any { it.parentUuid == comment.uuid && it.text == "Thanks, me!" } } }
        // The reply is only listed after viewMore is tapped on its parent row, and the wait then
        // checks that the item is marked as a reply.
        details.commentRow("Sunny and bright!").findViewById<View>(R.id.viewMore).performClick()
        waitUntil("the reply shown") { details.comment("Thanks, me!")?.reply == true }

        details.commentRow("Sunny and bright!").findViewById<View>(R.id.like_icon).performClick()
        // likedBy is read again under the lock on each check, so the wait sees the like once the
        // server stores it.
        waitUntil("the comment liked") { onServer { mira.uuid in comment.likedBy } }

        details.commentRow("Sunny and bright!").findViewById<View>(R.id.commentOptionMenu).performClick()
        idle()
        chooseAction(UIMenuType.COMMENT_DELETE)
        waitUntil("the comment deleted") { onServer { comment.deleted } }
        // Deleting the parent also removes its reply from the list, so both texts must vanish.
        waitUntil("comment and reply gone") { details.comment("Sunny and bright!") == null && details.comment("Thanks, me!") == null }
    }

    @Test
    fun mediaOpensFullScreen() {
        val app = signInAndOpenApp().get()
        val details = app.openDetails("Orange sunset over the sea")
        // The media row holds a ViewPager2 whose first child is its inner RecyclerView; the icon
        // of the first page opens the full-screen view.
        val pager = details.row(details.items().indexOfFirst { it is UIPostMedia }).findViewById<ViewPager2>(R.id.imagesViewPager)
        (pager.getChildAt(0) as RecyclerView).rows().first().findViewById<View>(R.id.icon).performClick()
        idle()
        // startedActivity builds MediaContentActivity from the intent the app started. The wait
        // expects three pages in its pager's adapter.
        val media = startedActivity(app, MediaContentActivity::class.java).get()
        waitUntil("the full-screen pages") { media.supportFragmentManager.fragments.firstOrNull()?.view?.findViewById<ViewPager2>(R.id.contentViewPager)?.adapter?.itemCount == 3 }
    }

    private fun post(title: String): Post = onServer { state.posts.values.first { it.title == title && !it.deleted } }

    private fun RecyclerView.items() = (adapter as PostDetailsAdapter).items

    /**
     * it.comment.get() reads the comment's text; the cast gives null when no item matches.
     */
    private fun RecyclerView.comment(text: String) = items().firstOrNull { it is UIComment && it.comment.get() == text } as UIComment?

    private fun RecyclerView.commentRow(text: String) = row(items().indexOf(comment(text)!!))
}

/** Opens the post titled [title] from the New feed with a single tap on its card. */
internal fun AppActivity.openDetails(title: String): RecyclerView {
    val feed = openFeed()
    // The resentBtn category is the New feed that the wait below checks for.
    chooseCategory(R.id.resentBtn)
    // The own post shows that New replaced For you.
    waitUntil("the post in New") { title in feed.titles() && "Orange sunset over the sea" in feed.titles() }
    feed.row(feed.titles().indexOf(title)).findViewById<View>(R.id.cardView).performClick()
    // The clock runs 10 ms past DOUBLE_CLICK_TIME_DELTA so that the tap is handled before the
    // destination is checked.
    advance(AppConstants.DOUBLE_CLICK_TIME_DELTA + 10)
    assertEquals(R.id.postDetailsFragment, destination)
    val details = findViewById<RecyclerView>(R.id.postDetailsRV)
    // The details count as loaded once an author item is in the adapter; callers find rows by that
    // item type.
    waitUntil("the post's details") { (details.adapter as PostDetailsAdapter).items.any { it is UIPostAuthor } }
    return details
}
