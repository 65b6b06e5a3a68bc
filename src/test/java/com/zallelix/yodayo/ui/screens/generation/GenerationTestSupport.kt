package com.zallelix.yodayo.ui.screens.generation

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.R
import com.zallelix.yodayo.TestServer
import com.zallelix.yodayo.click
import com.zallelix.yodayo.idle
import com.zallelix.yodayo.signInAndOpenApp
import com.zallelix.yodayo.storages.TemporaryStorage
import com.zallelix.yodayo.storages.imageGenerationManager.ImageGenerationManager
import com.zallelix.yodayo.stubs.server.Account
import com.zallelix.yodayo.stubs.server.Generation
import com.zallelix.yodayo.stubs.server.ImageGenerator
import com.zallelix.yodayo.ui.AppActivity
import com.zallelix.yodayo.waitUntil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.UUID

internal val server get() = TestServer.server

private const val PASSWORD = "painter-password-1"

/**
 * Runs the main looper with its clock moving on until [condition] holds: the screens' own delays (the pause after
 * typing, ControlNet's polls, data binding's frames) run on that clock, the worker and the server on real time.
 */
internal fun waitOn(what: String, timeoutMs: Long = 20_000, condition: () -> Boolean) = waitUntil(what, timeoutMs) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    // A row the condition reads may not be laid out yet.
    try { condition() } catch (notYet: NoSuchElementException) { false }
}

/** Lets [ms] of the main looper's clock pass: frames (layout after a list changes), the pause after typing. */
internal fun pause(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** The dialog shown last, while it shows. */
internal fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

/** The text of the alert dialog shown last (DialogBuilder's dialog_alert). */
internal fun dialogText(): String? = shownDialog()?.findViewById<TextView>(R.id.description)?.text?.toString()

internal fun View.tap() {
    performClick()
    pause()
}

internal fun View.textViews(): List<TextView> = when (this) {
    is TextView -> listOf(this)
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).textViews() }
    else -> emptyList()
}

internal fun View.texts(): List<String> = textViews().map { it.text.toString() }

internal fun View.withText(text: String): TextView = textViews().first { it.text.toString() == text }

/** The list item (a direct child of a RecyclerView) that shows [text]. */
internal fun View.listItem(text: String): View {
    var view: View = withText(text)
    while (view.parent !is RecyclerView) view = view.parent as View
    return view
}

/** Moves a seek bar as the user's finger does: progress from the user, then let go. */
internal fun SeekBar.drag(progress: Int) {
    val listener = shadowOf(this).onSeekBarChangeListener
    this.progress = progress
    listener.onStartTrackingTouch(this)
    listener.onProgressChanged(this, progress, true)
    listener.onStopTrackingTouch(this)
    pause()
}

/** A small PNG of one colour. */
internal fun png(width: Int, height: Int, rgb: Int): ByteArray = ImageGenerator.png(width, height, rgb)

/**
 * The gallery's side: the media store takes a saved image's bytes into the returned stream, whichever row it gives
 * the image.
 */
internal fun acceptGallerySaves(activity: Activity): ByteArrayOutputStream = ByteArrayOutputStream().also { gallery ->
    (1..9).forEach { shadowOf(activity.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "$it"), gallery) }
}

/**
 * The photo picker's side: answers the picker [from] launched last with an image as the system picker's provider
 * serves it (a content:// URI with its type and bytes).
 */
internal fun pickImage(from: AppActivity, bytes: ByteArray) {
    Robolectric.setupContentProvider(PickedImages::class.java, PickedImages.AUTHORITY)
    val uri = Uri.parse("content://${PickedImages.AUTHORITY}/${UUID.randomUUID()}")
    shadowOf(from.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(bytes) }
    val request = shadowOf(from).nextStartedActivityForResult ?: error("no picker was launched")
    shadowOf(from).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    idle()
}

/** Stand-in for the picker's media provider: the type of what it serves (the bytes are registered with the resolver). */
class PickedImages : ContentProvider() {
    companion object {
        const val AUTHORITY = "com.zallelix.yodayo.test.picked"
    }

    override fun onCreate() = true
    override fun getType(uri: Uri) = "image/png"
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 0
}

/**
 * The generation tab of a newly signed-in account (50 beans, today's claim open), as a fresh start of the app finds
 * it: the generation state lives in the process, so the run's earlier tests leave none behind.
 */
internal class GenerationScreen(val app: AppActivity, val email: String) {

    val userUuid: String = server.userUuid(email)!!

    val fragment: ImageGenerationFragment
        get() = (app.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_app) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<ImageGenerationFragment>().first()

    val list: RecyclerView get() = app.findViewById(R.id.imageGenerationRV)

    /** The list's row that shows an item of [type] (the list is tall enough to lay all rows out). */
    fun row(type: Class<*>): View {
        pause()
        val items = (list.adapter as ImageGenerationAdapter).items
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { type.isInstance(items.getOrNull(list.getChildAdapterPosition(it))) }
    }

    fun <T : View> view(row: Class<*>, id: Int): T = row(row).findViewById(id)

    fun text(row: Class<*>, id: Int): String = view<TextView>(row, id).text.toString()

    /** Taps a view of a list row, found right before the tap (rows are bound anew as the list changes). */
    fun tap(row: Class<*>, id: Int) = view<View>(row, id).tap()

    /** The sheet of type [T] the screen shows, once it is there. */
    inline fun <reified T : Fragment> sheet(): T {
        var sheet: T? = null
        waitOn("${T::class.simpleName} shown") { sheet = fragment.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull(); sheet?.view != null }
        return sheet!!
    }

    val price: String get() = app.findViewById<View>(R.id.generateButtonContainer).findViewById<TextView>(R.id.price).text.toString()
    val beans: String get() = app.findViewById<TextView>(R.id.beans_count).text.toString()

    fun generate() = app.click(R.id.generateButtonLayout)

    /** Waits until the worker has brought the image: the result's actions show. */
    fun awaitImage() = waitOn("the generated image", 30_000) { app.findViewById<View>(R.id.enhance).visibility == View.VISIBLE }

    fun generations(): List<Generation> = synchronized(server.state) { server.state.generations.values.filter { it.userUuid == userUuid } }
}

/** Signs a new account in, opens the generation tab and waits for its state; the daily claim dialog is dismissed. */
internal fun openGenerator(): GenerationScreen {
    ImageGenerationManager.clearState()
    ImageGenerationManager.creditsData = null
    ImageGenerationManager.currentSettings.apply { samplingMethod = null; availableSamplingMethods = null; clipSkip = 2 }
    TemporaryStorage.clearPendingTextToImageSettings()
    val email = "painter-${UUID.randomUUID()}@stand-in.test"
    synchronized(server.state) {
        val account = Account(UUID.randomUUID().toString(), email, PASSWORD, "Painter", System.currentTimeMillis()).apply { emailVerified = true }
        server.state.accounts[account.uuid] = account
    }
    val app = signInAndOpenApp(email, PASSWORD).get()
    app.click(R.id.imageGenerationFragment)
    val screen = GenerationScreen(app, email)
    waitOn("the generation state") { app.findViewById<View>(R.id.actionsLayout).visibility == View.VISIBLE && screen.price.isNotEmpty() }
    waitOn("the daily claim dialog") { shownDialog()?.findViewById<View>(R.id.claimBtn) != null }
    shownDialog()!!.dismiss()
    idle()
    return screen
}
