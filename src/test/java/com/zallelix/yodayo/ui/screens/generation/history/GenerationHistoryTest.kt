/*
 * Drives the generation history screen against the in-process test server for a freshly signed-in
 * account. madeEarlier writes finished Generation records straight into server.state under its
 * lock, with images already stored, so the history has runs without any generating. openHistory
 * taps the history button, checks the navigation landed and returns the one history fragment,
 * whose list the extension property reads anew on each use. The tests then check paging, grid and
 * line layouts, search, saving to the gallery, deleting, and reusing a run's settings on the
 * generation screen. Each test starts with openGenerator, so no account or generation state
 * carries over.
 */
package com.zallelix.yodayo.ui.screens.generation.history

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.R
import com.zallelix.yodayo.currentDestination
import com.zallelix.yodayo.stubs.server.Generation
import com.zallelix.yodayo.stubs.server.ImageGenerator
import com.zallelix.yodayo.stubs.server.Photo
import com.zallelix.yodayo.stubs.server.jo
import com.zallelix.yodayo.stubs.server.long
import com.zallelix.yodayo.stubs.server.newUuid
import com.zallelix.yodayo.stubs.server.str
import com.zallelix.yodayo.type
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationProgress
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorPrompt
import com.zallelix.yodayo.ui.screens.generation.GenerationScreen
import com.zallelix.yodayo.ui.screens.generation.acceptGallerySaves
import com.zallelix.yodayo.ui.screens.generation.details.ImageGenerationDetailsFragment
import com.zallelix.yodayo.ui.screens.generation.listItem
import com.zallelix.yodayo.ui.screens.generation.openGenerator
import com.zallelix.yodayo.ui.screens.generation.pause
import com.zallelix.yodayo.ui.screens.generation.server
import com.zallelix.yodayo.ui.screens.generation.shownDialog
import com.zallelix.yodayo.ui.screens.generation.tap
import com.zallelix.yodayo.ui.screens.generation.texts
import com.zallelix.yodayo.ui.screens.generation.waitOn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The very tall screen lets the RecyclerViews lay out many rows at once, which lookups by text
 * over the laid-out children rely on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class GenerationHistoryTest {

    /** Earlier runs of the account, as the worker left them on the server (oldest first; the history shows newest first). */
    private fun madeEarlier(screen: GenerationScreen, vararg prompts: String): List<Generation> = synchronized(server.state) {
        // Every seeded run uses the first version of the server's model named standin_xl; first
        // throws if no such model is there.
        val checkpoint = server.state.models.values.first { it.name == "standin_xl" }.versions.first().uuid
        // Seeds follow the argument order from 777, so the first prompt gets 777, the second 778
        // and so on.
        prompts.mapIndexed { i, prompt ->
            val request = jo("prompt" to prompt, "negative_prompt" to "blurry", "checkpoint_uuid" to checkpoint, "sampling_method_name" to "DDIM",
                "steps" to 30, "scale" to 6, "seed" to 777L + i, "canvas_width" to 1024, "canvas_height" to 1024, "request_type" to "texttoimage")
            // Each run is made (size - i) minutes ago: with three prompts the first is three
            // minutes old and the last one minute old, so the last prompt is the newest.
            Generation(newUuid(), screen.userUuid, request, 16, System.currentTimeMillis() - (prompts.size - i) * 60_000L).apply {
                polls = 3
                // The image is a 128 by 128 PNG whose colour is derived from the prompt; it is
                // stored on the server and the resulting Photo points back at this run through its
                // uuid.
                val url = server.storeImage(ImageGenerator.png(128, 128, ImageGenerator.colourOf(prompt)), "image/png", "png")
                image = Photo(newUuid(), url, 128, 128, "text_to_image", screen.userUuid, uuid)
                // Putting the run into server.state.generations makes it one of the records
                // screen.generations() reads back.
                server.state.generations[uuid] = this
            }
        }
    }

    /**
     * The destination is asserted first so a failed tap fails here; single() throws if there is
     * not exactly one history fragment.
     */
    private fun GenerationScreen.openHistory(): ImageGenerationHistoryFragment {
        app.findViewById<View>(R.id.historyBtn).tap()
        assertEquals(R.id.imageGenerationHistoryFragment, app.currentDestination(R.id.nav_host_fragment_activity_app))
        return (app.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_app) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<ImageGenerationHistoryFragment>().single()
    }

    /**
     * Looked up on every read, so it always finds the RecyclerView of the fragment's current view.
     */
    private val ImageGenerationHistoryFragment.list: RecyclerView get() = requireView().findViewById(R.id.historyRV)

    @Test
    fun theHistoryPagesSwitchesBetweenGridAndLinesAndSearches() {
        val screen = openGenerator()
        // 22 meadow prompts and then three whales make 25 runs, 20 plus 5, with white whale the
        // newest.
        madeEarlier(screen, *Array(22) { "green meadow $it" }, "grey whale", "blue whale", "white whale")
        val history = screen.openHistory()
        // The server gives 20 a page; the grid shows them all at once, so the next page follows.
        waitOn("both pages") { history.list.adapter?.itemCount == 25 }
        // A grid cell names the run's checkpoint under model, not under date.
        val cell = history.list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Stand-in XL", cell.findViewById<TextView>(R.id.model).text.toString())
        // Checks that the checkpoint's name is not also put in the date field.
        assertTrue(cell.findViewById<TextView>(R.id.date).text.toString() != "Stand-in XL")

        history.requireView().findViewById<View>(R.id.listViewBtn).tap()
        // GridLayoutManager extends LinearLayoutManager, so both checks are needed to tell the
        // line layout from the grid.
        assertTrue(history.list.layoutManager is LinearLayoutManager && history.list.layoutManager !is androidx.recyclerview.widget.GridLayoutManager)
        // Scrolling to the top lays out the newest run's line, which the wait then finds by text.
        history.list.scrollToPosition(0)
        waitOn("the newest run's line") { "white whale" in history.list.texts() }

        // Only the three whale prompts contain the search text, so the list must shrink to exactly
        // 3.
        history.requireView().findViewById<EditText>(R.id.searchView).type("whale")
        waitOn("the search result") { history.list.adapter?.itemCount == 3 }
        assertTrue(history.list.texts().containsAll(listOf("grey whale", "blue whale", "white whale")))
    }

    @Test
    fun aRunIsSavedDeletedOrGeneratedAgainWithItsSettings() {
        val screen = openGenerator()
        // The whale is older and has seed 777; the fox is newer with seed 778.
        val (whale, fox) = madeEarlier(screen, "a blue whale", "a red fox")
        val history = screen.openHistory()
        history.requireView().findViewById<View>(R.id.listViewBtn).tap()
        waitOn("the runs") { history.list.texts().containsAll(listOf("a blue whale", "a red fox")) }

        // The media store's outputs are routed into this stream before saving, so a non-empty
        // stream shows the image bytes were written.
        val gallery = acceptGallerySaves(screen.app)
        history.list.listItem("a red fox").findViewById<View>(R.id.actionBtn).tap()
        // The run's actions show as a dialog whose entries are found by their text inside the
        // dialog's decor view.
        shownDialog()!!.window!!.decorView.listItem(screen.app.getString(R.string.Save_to_gallery)).tap()
        waitOn("the saving toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(screen.app.getString(R.string.Saved_to_gallery), ShadowToast.getTextOfLatestToast())
        assertTrue(gallery.size() > 0)

        history.list.listItem("a red fox").findViewById<View>(R.id.actionBtn).tap()
        shownDialog()!!.window!!.decorView.listItem(screen.app.getString(R.string.Delete)).tap()
        // Delete asks for confirmation in a second dialog; its desctructiveBtn confirms.
        shownDialog()!!.findViewById<View>(R.id.desctructiveBtn).tap()
        waitOn("the deleted run gone") { "a red fox" !in history.list.texts() }
        // fox is the same object held in server.state, so the flag the server sets on delete is
        // visible here.
        assertTrue(fox.deleted)

        // Tapping the run's line opens its details as a child fragment of the history.
        history.list.listItem("a blue whale").tap()
        val details = history.childFragmentManager.fragments.filterIsInstance<ImageGenerationDetailsFragment>().single()
        waitOn("the run's details") { details.view?.findViewById<View>(R.id.useSettingsForGenerationBtn) != null }
        details.requireView().findViewById<View>(R.id.useSettingsForGenerationBtn).tap()

        // Both the destination and the result actions being visible mean the run was loaded back
        // into the generation screen.
        waitOn("the generation screen with the run") {
            screen.app.currentDestination(R.id.nav_host_fragment_activity_app) == R.id.imageGenerationFragment &&
                screen.app.findViewById<View>(R.id.enhance)?.visibility == View.VISIBLE
        }
        assertEquals("a blue whale", screen.text(UIImageGeneratorPrompt::class.java, R.id.promptInputField))
        assertEquals(View.VISIBLE, screen.view<View>(UIImageGenerationProgress::class.java, R.id.icon).visibility)
        screen.generate()
        // Three runs for this account means the two seeded ones plus the one this tap started.
        waitOn("the new run's image", 30_000) {
            screen.generations().size == 3 && screen.app.findViewById<View>(R.id.enhance).visibility == View.VISIBLE
        }
        val again = screen.generations().last()
        assertEquals("a blue whale", again.request.str("prompt"))
        assertEquals(whale.request.str("checkpoint_uuid"), again.request.str("checkpoint_uuid"))
        assertEquals("DDIM", again.request.str("sampling_method_name"))
        // 777 is the whale's seed, so generating again kept the run's seed.
        assertEquals(777L, again.request.long("seed"))
    }
}
