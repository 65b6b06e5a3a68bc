package com.zallelix.yodayo.ui.screens.userProfile

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.R
import com.zallelix.yodayo.TestServer
import com.zallelix.yodayo.idle
import com.zallelix.yodayo.signInAndOpenApp
import com.zallelix.yodayo.stubs.server.Account
import com.zallelix.yodayo.stubs.server.newUuid
import com.zallelix.yodayo.ui.AppActivity
import com.zallelix.yodayo.waitUntil
import org.robolectric.shadows.ShadowDialog

/** A new confirmed account on the stand-in server, so a test's follows, blocks and edits touch no seeded user. */
internal fun newAccount(name: String): Account {
    val server = TestServer.server
    return synchronized(server.state) {
        Account(newUuid(), "${name.lowercase()}-${newUuid()}@stand-in.test", "$name-password-1", name, server.now())
            .also { it.emailVerified = true; server.state.accounts[it.uuid] = it }
    }
}

internal fun signInAs(account: Account): AppActivity = signInAndOpenApp(account.email!!, account.password!!).get()

/** The dialog shown last, once it is showing. */
internal fun shownDialog(): Dialog {
    waitUntil("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
    return ShadowDialog.getLatestDialog()
}

internal fun Dialog.click(id: Int) {
    findViewById<View>(id).performClick()
    idle()
}

/** The view of the row at [position], laid out (scrolled to) first. */
internal fun RecyclerView.rowAt(position: Int): View {
    scrollToPosition(position)
    idle()
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    layout(0, 0, measuredWidth, measuredHeight)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The shown row that holds a text view with [text]. */
internal fun RecyclerView.rowWithText(text: String): View {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    layout(0, 0, measuredWidth, measuredHeight)
    return (0 until childCount).map { getChildAt(it) }.firstOrNull { it.holdsText(text) } ?: error("no row shows \"$text\"")
}

private fun View.holdsText(text: String): Boolean = when (this) {
    is TextView -> this.text.toString() == text
    is ViewGroup -> (0 until childCount).any { getChildAt(it).holdsText(text) }
    else -> false
}

/** The text of the profile header's [id] view (title, bio, a stat's number). */
internal fun AppActivity.headerText(id: Int, statId: Int? = null): String {
    val header = findViewById<View>(R.id.header)
    val holder = statId?.let { header.findViewById<View>(it) } ?: header
    return holder.findViewById<TextView>(id).text.toString()
}
