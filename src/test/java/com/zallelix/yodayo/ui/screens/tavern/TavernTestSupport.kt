package com.zallelix.yodayo.ui.screens.tavern

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.R
import com.zallelix.yodayo.TestServer
import com.zallelix.yodayo.click
import com.zallelix.yodayo.currentDestination
import com.zallelix.yodayo.idle
import com.zallelix.yodayo.stubs.server.Account
import com.zallelix.yodayo.stubs.server.Chat
import com.zallelix.yodayo.stubs.server.Message
import com.zallelix.yodayo.stubs.server.StandInServer
import com.zallelix.yodayo.stubs.server.TavernCharacter
import com.zallelix.yodayo.ui.AppActivity
import com.zallelix.yodayo.ui.model.menu.UIMenuType
import com.zallelix.yodayo.waitUntil
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.UUID

val server: StandInServer get() = TestServer.server

/** Reads or changes the stand-in server's state while no request is being answered. */
fun <T> onServer(block: StandInServer.() -> T): T = synchronized(server.state) { server.block() }

val mira: Account get() = onServer { accountByEmail(StandInServer.SEED_EMAIL)!! }

fun character(name: String): TavernCharacter = onServer { state.characters.values.first { it.name == name && !it.deleted } }

/** Lets the main looper's clock run on (debounces, delayed taps). */
fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

val AppActivity.destination: Int? get() = currentDestination(R.id.nav_host_fragment_activity_app)

/** The fragment the app's nav host shows now. */
val AppActivity.shownFragment: Fragment
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_app) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!

/** Lays the list out at a phone's size (no frames run under the paused looper) and returns its shown rows. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return (0 until childCount).map { getChildAt(it) }
}

fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    rows()
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The titles of the rows the list shows from its top (character and chat cards). */
fun RecyclerView.titles(): List<String> = also { scrollToPosition(0) }.rows().mapNotNull { it.findViewById<TextView>(R.id.title)?.text?.toString() }

/** The texts of the shown TextViews under this view, depth first. */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The shown view under this one whose text is [text]. */
fun View.withText(text: String): View? = when {
    visibility != View.VISIBLE -> null
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/**
 * The dialog shown last that shows the view [id]: the daily beans offer may pop up over the feed at any time, so
 * the dialog a step opened is not always the latest.
 */
fun dialogWith(id: Int): Dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id)?.isShown == true }

/** Taps the row titled [text] in the list [listId] of its dialog (action sheets, selection dialogs). */
fun chooseInDialog(listId: Int, text: String) {
    val list = dialogWith(listId).findViewById<RecyclerView>(listId)
    idle()
    list.rows().first { text in it.texts() }.performClick()
    idle()
}

/** Taps the row of the action sheet (ActionsDialogBuilder) shown last whose title is [type]'s. */
fun chooseAction(type: UIMenuType) = chooseInDialog(R.id.menuRV, dialogWith(R.id.menuRV).context.getString(type.title))

/** Taps a button of the alert dialog (DialogBuilder.showBaseDialog) shown last. */
fun pressDialogButton(id: Int) {
    dialogWith(id).findViewById<View>(id).performClick()
    idle()
}

/** The content of the popup window shown last (message menu, feed filters). */
fun latestPopup(): View = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

/** Opens the Tavern tab and waits for its first characters. */
fun AppActivity.openTavern(): RecyclerView {
    click(R.id.charactersFeedFragment)
    waitUntil("the tavern feed") { (findViewById<RecyclerView>(R.id.charactersRV)?.adapter?.itemCount ?: 0) > 0 }
    return findViewById(R.id.charactersRV)
}

/** A character on the server, made by [creator], older than the seeded ones unless [createdAt] says otherwise. */
fun addCharacter(
    name: String, creator: Account, categories: List<String> = listOf("Romance"), visibility: String = "public",
    state: String = "published", createdAt: Long = onServer { now() } - 100 * 3600_000L
): TavernCharacter = onServer {
    TavernCharacter(UUID.randomUUID().toString(), creator.uuid, createdAt).also {
        it.name = name; it.description = "$name, made for a test."; it.greeting = "Hello from $name."
        it.categories = categories.toMutableList(); it.visibility = visibility; it.state = state
        this.state.characters[it.uuid] = it
    }
}

/** A chat of [user] with [with], the newest of their chats, holding [texts] (the user's and the bot's in turn). */
fun addChat(user: Account, with: TavernCharacter, texts: List<String>): Chat = onServer {
    val start = now() - texts.size * 1000L
    Chat(UUID.randomUUID().toString(), user.uuid, listOf(with.uuid), start).also { chat ->
        chat.llmVersionUuid = state.llmModels[0].versionUuid
        chat.config.paramsPresetUuid = state.paramPresets[0].uuid
        chat.config.systemPresetUuid = state.systemPresets[0].uuid
        chat.config.systemPrompt = state.systemPresets[0].systemPrompt
        var previous: String? = null
        texts.forEachIndexed { i, text ->
            val message = Message(UUID.randomUUID().toString(), chat.uuid, if (i % 2 == 0) "user" else "bot", text, with.uuid, user.uuid, previous, start + i * 1000L)
            state.messages[message.uuid] = message
            previous = message.uuid
        }
        chat.updatedAt = now()
        state.chats[chat.uuid] = chat
    }
}

/** The chat's messages on the server, oldest first. */
fun messagesOf(chat: Chat): List<Message> = onServer { state.messages.values.filter { it.chatUuid == chat.uuid && !it.deleted } }

/** Opens the Tavern tab, then the newest chat from the strip of last chats, and waits until the character is online. */
fun AppActivity.openNewestChat(characterName: String): Fragment {
    openTavern()
    val strip = findViewById<RecyclerView>(R.id.chatsRV)
    waitUntil("the chat strip") { strip.titles().firstOrNull() == characterName }
    strip.row(0).performClick()
    idle()
    waitUntil("the character online") { findViewById<TextView>(R.id.connectionStatus)?.text == getString(R.string.Character_online) }
    return shownFragment
}

/** Waits until [actual] gives [expected]; a timeout tells what it gave last. */
fun <T> waitFor(what: String, expected: T, actual: () -> T) {
    var last: T? = null
    try {
        waitUntil(what) { actual().also { last = it } == expected }
    } catch (e: AssertionError) {
        throw AssertionError("timed out waiting for $what: expected $expected, last $last")
    }
}

/** Deletes the chats tests made (every chat but the seeded one). */
fun dropTestChats() = onServer {
    state.chats.values.filter { it.uuid != com.zallelix.yodayo.stubs.server.seedUuid("chat:0") }.forEach { it.deleted = true }
}
