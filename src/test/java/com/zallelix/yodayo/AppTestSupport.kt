package com.zallelix.yodayo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.zallelix.yodayo.stubs.server.StandInServer
import com.zallelix.yodayo.ui.AppActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * One stand-in server for the whole test run: the app's Retrofit clients are objects built once per run, so
 * `server.url` is set before the first of them and stays.
 */
object TestServer {
    val server: StandInServer by lazy { StandInServer().also { System.setProperty("server.url", it.start()) } }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until [condition] holds: network calls answer on other threads. */
fun waitUntil(what: String = "condition", timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(20)
    }
}

fun Activity.click(id: Int) {
    val view = findViewById<View>(id)
    view.performClick()
    idle()
}

fun View.type(text: String) {
    (this as EditText).setText(text)
    idle()
}

fun FragmentActivity.currentDestination(hostId: Int): Int? =
    (supportFragmentManager.findFragmentById(hostId) as NavHostFragment).navController.currentDestination?.id

/** Activities the tests opened; a launch closes those of earlier tests (each test has its own Application), which
 * would otherwise keep their app-wide subscriptions (EventBus) alive. */
private val opened = mutableListOf<ActivityController<*>>()
private var launchedApplication: Any? = null

/** The launcher's start: the manifest's Application, then MainActivity with MAIN/LAUNCHER. */
fun launchApp(): ActivityController<MainActivity> {
    TestServer.server
    opened.removeAll { old ->
        (old.get().application !== RuntimeEnvironment.getApplication()).also { if (it) runCatching { old.pause().stop().destroy() } }
    }
    // Glide keeps its first Application for the run; each test has its own. EventBus's main-thread poster
    // waits for its own message, which the looper's reset between tests may have dropped.
    if (launchedApplication !== RuntimeEnvironment.getApplication()) {
        Glide.tearDown()
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }
    launchedApplication = RuntimeEnvironment.getApplication()
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { opened += it; idle() }
}

/** Follows the activity [from] started last: it must be [type]; returns it created and shown. */
fun <T : Activity> startedActivity(from: Activity, type: Class<T>): ActivityController<T> {
    val next = shadowOf(from).nextStartedActivity ?: error("no activity was started")
    assertEquals(type.name, next.component?.className)
    return Robolectric.buildActivity(type, next).setup().also { opened += it; idle() }
}

/** Signs in through the e-mail sign-in screen with a seeded account and returns the main host. */
fun signInAndOpenApp(email: String = StandInServer.SEED_EMAIL, password: String = StandInServer.SEED_PASSWORD): ActivityController<AppActivity> {
    val main = launchApp().get()
    main.click(R.id.signInBtn)
    main.findViewById<View>(R.id.emailContainer).findViewById<View>(R.id.inputField).type(email)
    main.findViewById<View>(R.id.passwordContainer).findViewById<View>(R.id.inputField).type(password)
    main.click(R.id.signInBtn)
    waitUntil("AppActivity started") { shadowOf(main).peekNextStartedActivity() != null }
    return startedActivity(main, AppActivity::class.java)
}
