package com.zallelix.yodayo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.lang.ref.WeakReference

/**
 * The start: starts the stand-in server and points the app at it (`server.url`), launches the app as the launcher
 * would (the manifest's Application, then MainActivity with MAIN/LAUNCHER) and saves a picture of the first screen
 * to target/screens/start.png.
 * Run alone with `mvn -B test -Dtest=StartTest`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun launcherOpensTheSignInScreen() {
        val activity = launchApp().get()

        assertEquals(R.id.signInFragment, activity.currentDestination(R.id.fragmentContainerView))
        listOf(R.id.signInWithGoogle, R.id.signInBtn, R.id.signUpBtn).forEach {
            assertEquals(View.VISIBLE, activity.findViewById<View>(it).visibility)
        }
        snapshot(activity.window.decorView, "start")
    }

    @Test
    fun recreatedActivitiesAreLetGo() {
        assertLetGoOnRecreate(launchApp())
        assertLetGoOnRecreate(signInAndOpenApp())
    }

    /** Recreates the activity, as a turn of the screen does, and checks that the one replaced can be collected. */
    private fun assertLetGoOnRecreate(controller: ActivityController<*>) {
        val replaced = WeakReference(controller.get())
        controller.recreate()
        idle()
        repeat(20) { if (replaced.get() != null) { System.gc(); Thread.sleep(50) } }
        assertNull(replaced.get())
    }

    private fun snapshot(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
