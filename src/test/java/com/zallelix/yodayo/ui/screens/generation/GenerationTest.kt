/*
 * Drives the image generator screen under Robolectric and checks both the screen and the requests
 * the server receives. Each test opens the generator, finds rows by the UI model class of their
 * list item, taps, types and waits. It then compares the price, the bean balance, the run's status
 * texts and the stored generation request. Price arithmetic appears throughout: a default run
 * costs 6 of 50 beans, leaving 44, and a canceled run returns its beans. Server state is read and
 * changed inside synchronized(server.state) blocks in several places, the same lock the tests use
 * elsewhere for other reads of that state.
 */
package com.zallelix.yodayo.ui.screens.generation

import android.content.ClipboardManager
import android.provider.MediaStore
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.google.android.material.chip.Chip
import com.zallelix.yodayo.R
import com.zallelix.yodayo.click
import com.zallelix.yodayo.startedActivity
import com.zallelix.yodayo.stubs.server.bool
import com.zallelix.yodayo.stubs.server.float
import com.zallelix.yodayo.stubs.server.int
import com.zallelix.yodayo.stubs.server.str
import com.zallelix.yodayo.stubs.server.strList
import com.zallelix.yodayo.type
import com.zallelix.yodayo.ui.model.UIButton
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationControlNet
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationProgress
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationSwitch
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorHiresFixSettings
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorImg2Img
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModelsContainer
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorNegativePrompt
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorPrompt
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorSpellsContainer
import com.zallelix.yodayo.ui.screens.generation.controlNet.ControlNetSettingsFragment
import com.zallelix.yodayo.ui.screens.generation.enhance.ImageGenerationEnhanceSettingsFragment
import com.zallelix.yodayo.ui.screens.generation.modelDetails.LoraModelDetailsFragment
import com.zallelix.yodayo.ui.screens.generation.settings.ImageGenerationSettingsFragment
import com.zallelix.yodayo.ui.screens.generation.upscale.ImageGenerationUpscaleSettingsFragment
import com.zallelix.yodayo.ui.screens.generation.viewAll.ViewAllSpellsAndModelsFragment
import com.zallelix.yodayo.ui.screens.postCreation.PostCreationFragment
import com.zallelix.yodayo.ui.screens.postDetails.fullScreenView.MediaContentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * A very tall screen keeps more rows of the generator list laid out at once, so views in lower
 * rows exist for the lookups below.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class GenerationTest {

    /**
     * Each of these classes names the UI model whose row the screen helpers look up before
     * searching it for a view id.
     */
    private val prompt = UIImageGeneratorPrompt::class.java
    private val negative = UIImageGeneratorNegativePrompt::class.java
    private val progress = UIImageGenerationProgress::class.java
    private val models = UIImageGeneratorModelsContainer::class.java
    private val spells = UIImageGeneratorSpellsContainer::class.java
    private val img2img = UIImageGeneratorImg2Img::class.java
    private val controlNet = UIImageGenerationControlNet::class.java
    private val hiresFix = UIImageGeneratorHiresFixSettings::class.java
    private val priority = UIImageGenerationSwitch::class.java

    @Test
    fun thePromptOffersRandomPromptsCopiesAndResetsTheNegativePrompt() {
        val screen = openGenerator()
        screen.tap(prompt, R.id.generateRandomPromptBtn)
        // Waits 600 ms after the tap, and only then is the filled-in prompt checked against the
        // fixed expected text.
        pause(600)
        assertEquals("stand-in anime v2, soft light", screen.text(prompt, R.id.promptInputField))
        screen.tap(prompt, R.id.copyPrompt)
        val clipboard = screen.app.getSystemService(ClipboardManager::class.java)
        assertEquals("stand-in anime v2, soft light", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The negative prompt starts folded; its title unfolds it and folds it again.
        assertEquals(View.GONE, screen.view<View>(negative, R.id.promptContainer).visibility)
        screen.tap(negative, R.id.title)
        waitOn("the negative prompt unfolded") { screen.view<View>(negative, R.id.promptContainer).visibility == View.VISIBLE }
        assertEquals("lowres, bad anatomy", screen.text(negative, R.id.negativePromptInputField))
        screen.view<EditText>(negative, R.id.negativePromptInputField).type("lowres, extra fingers")
        // The reset button appears only once the negative prompt differs from the model's default.
        waitOn("the reset button") { screen.view<View>(negative, R.id.resetToDefault).visibility == View.VISIBLE }
        screen.tap(negative, R.id.resetToDefault)
        waitOn("the model's negative prompt") { screen.text(negative, R.id.negativePromptInputField) == "lowres, bad anatomy" }
        // After the reset the button becomes INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, screen.view<View>(negative, R.id.resetToDefault).visibility)

        screen.tap(negative, R.id.title)
        waitOn("the negative prompt folded") { screen.view<View>(negative, R.id.promptContainer).visibility == View.GONE }
    }

    @Test
    fun generateRunsTheWorkerToTheImageAndTakesItsPrice() {
        val screen = openGenerator()
        // The default settings cost 6 beans out of a balance of 50.
        assertEquals("6", screen.price)
        assertEquals("50", screen.beans)
        screen.view<EditText>(prompt, R.id.promptInputField).type("a red fox in the snow")
        screen.tap(negative, R.id.title)
        screen.view<EditText>(negative, R.id.negativePromptInputField).type("blurry")
        pause(600)

        screen.generate()
        val states = mutableSetOf<String>()
        // Requires both a stored generation on the server and the cancel button on the progress
        // row before the second tap.
        waitOn("the run's first state") { screen.generations().isNotEmpty() && screen.view<View>(progress, R.id.cancelBtn).visibility == View.VISIBLE }
        // A second run while one runs: the screen offers to leave the running one instead.
        screen.generate()
        assertEquals(screen.app.getString(R.string.Generation_in_progress_description), dialogText())
        // The negative button declines to start another run, so exactly one generation is stored,
        // as single() checks later.
        shownDialog()!!.findViewById<View>(R.id.negativeBtn).tap()

        waitOn("the generated image", 30_000) {
            // Every status text seen while waiting is collected, so statuses shown only briefly
            // are still caught.
            states += screen.text(progress, R.id.status)
            screen.app.findViewById<View>(R.id.enhance).visibility == View.VISIBLE
        }
        assertTrue(states.toString(), states.containsAll(listOf(screen.app.getString(R.string.Request_queued), screen.app.getString(R.string.Started))))
        assertEquals(View.VISIBLE, screen.view<View>(progress, R.id.icon).visibility)
        assertEquals("Image size: 64 × 96", screen.text(progress, R.id.imageSize))
        // 50 − 6 = 44, on the screen and on the server alike.
        assertEquals("44", screen.beans)
        assertEquals(44, server.credits(screen.email))

        val run = screen.generations().single()
        assertEquals("a red fox in the snow", run.request.str("prompt"))
        assertEquals("blurry", run.request.str("negative_prompt"))
        // The request names a checkpoint version, which is mapped back to the model that owns that
        // version to get its display name.
        assertEquals("Stand-in Anime v2", server.state.models.values.first { m -> m.versions.any { it.uuid == run.request.str("checkpoint_uuid") } }.displayName)
        assertEquals(512, run.request.int("canvas_width"))
        assertEquals(768, run.request.int("canvas_height"))
        assertEquals("texttoimage", run.request.str("request_type"))
        // The run must have been polled exactly three times.
        assertEquals(3, run.polls)
    }

    @Test
    fun aRunIsLeftForAnotherOrCanceledForItsBeans() {
        val screen = openGenerator()
        // A run counts as running while the adapter still holds a progress item.
        fun running() = (screen.list.adapter as ImageGenerationAdapter).items.any { it is UIImageGenerationProgress }
        // The model's negative prompt, deleted whole, goes out empty.
        screen.tap(negative, R.id.title)
        // Typing an empty string deletes the model's default negative prompt entirely.
        screen.view<EditText>(negative, R.id.negativePromptInputField).type("")
        pause(600)
        screen.generate()
        waitOn("the running generation and its price taken") { screen.generations().size == 1 && running() && screen.beans == "44" }
        // orEmpty accepts either an empty string or a missing field.
        assertEquals("", screen.generations().single().request.str("negative_prompt").orEmpty())
        // Another image: the running one is left to finish on the server (and in the history), its beans spent.
        screen.tap(progress, R.id.generateAnotherBtn)
        waitOn("the screen ready for another") { !running() }
        assertTrue(!screen.generations().single().canceled)

        screen.generate()
        waitOn("the second run") { screen.generations().size == 2 && running() }
        // The second run takes another 6: 44 − 6 = 38.
        assertEquals(38, server.credits(screen.email))
        screen.tap(progress, R.id.cancelBtn)
        waitOn("the run's end") { !running() }
        assertTrue(screen.generations().last().canceled)
        // Canceling returns the second run's 6 beans: 38 + 6 = 44, and the first run's price stays
        // spent.
        assertEquals(44, server.credits(screen.email))
        assertEquals("44", screen.beans)
        assertEquals(View.GONE, screen.app.findViewById<View>(R.id.enhance).visibility)
    }

    @Test
    fun aRunTheServerNoLongerKnowsEndsWithTheError() {
        val screen = openGenerator()
        screen.generate()
        waitOn("the running generation") { screen.generations().isNotEmpty() }
        // Marked deleted under the server state's lock; the server must then answer as though the
        // run were unknown.
        synchronized(server.state) { screen.generations().single().deleted = true }

        waitOn("the error and the run's end") {
            // Both conditions are needed: an error dialog, and the progress item gone from the
            // list.
            dialogText() != null && (screen.list.adapter as ImageGenerationAdapter).items.none { it is UIImageGenerationProgress }
        }
        assertEquals(View.GONE, screen.app.findViewById<View>(R.id.enhance).visibility)
    }

    @Test
    fun theImageIsSavedShownFullScreenAndPosted() {
        val screen = openGenerator()
        screen.generate()
        screen.awaitImage()
        val run = screen.generations().single()

        // Set up before the tap, so the gallery write that follows has somewhere to go and can be
        // read back.
        val gallery = acceptGallerySaves(screen.app)
        // Tapping the image-size line is what saves the image to the gallery here.
        screen.tap(progress, R.id.imageSize)
        waitOn("the saving toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(screen.app.getString(R.string.Saved_to_gallery), ShadowToast.getTextOfLatestToast())
        // The last insert into the content resolver carries the saved image's values, including
        // its MIME type.
        val saved = shadowOf(screen.app.contentResolver).insertStatements.last().contentValues
        assertEquals("image/jpeg", saved.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertEquals(0xFF.toByte(), gallery.toByteArray().first())

        screen.tap(progress, R.id.icon)
        val full = startedActivity(screen.app, MediaContentActivity::class.java).get()
        assertTrue(full.window.decorView.isShown)

        // The post button opens PostCreationFragment as a sheet, whose create button appears only
        // once the form is ready.
        screen.app.click(R.id.post)
        val post = screen.sheet<PostCreationFragment>()
        waitOn("the post form") { post.requireView().findViewById<View>(R.id.createBtn).visibility == View.VISIBLE }
        post.requireView().findViewById<View>(R.id.createBtn).tap()
        waitOn("the post", 30_000) { synchronized(server.state) { server.state.posts.values.any { p -> p.userUuid == screen.userUuid } } }
        val photo = synchronized(server.state) { server.state.posts.values.single { it.userUuid == screen.userUuid }.photos.single() }
        // The posted photo must point back to the generation it came from.
        assertEquals(run.uuid, photo.textToImageUuid)
    }

    @Test
    fun modelsAndSpellsAreChosenWithTheirSettingsSearchedAndFiltered() {
        val screen = openGenerator()
        screen.app.click(R.id.settingsButton)
        val settings = screen.sheet<ImageGenerationSettingsFragment>()
        pause()
        settings.requireView().listItem("Normal Portrait").tap()
        // Choosing Custom in the size dialog opens the width and height fields filled in next.
        shownDialog()!!.window!!.decorView.listItem("Custom").tap()
        settings.requireView().findViewById<View>(R.id.width).type("640")
        settings.requireView().findViewById<View>(R.id.height).type("512")
        settings.requireView().findViewById<View>(R.id.applyBtn).tap()
        // A 640 × 512 canvas costs 5, against 6 for the default 512 × 768.
        waitOn("the custom canvas's price") { screen.price == "5" }

        screen.tap(models, R.id.viewAll)
        val all = screen.sheet<ViewAllSpellsAndModelsFragment>()
        waitOn("all models") { "Stand-in XL" in all.requireView().texts() }
        all.requireView().findViewById<View>(R.id.viewsRV).listItem("Stand-in XL").tap()
        all.requireView().findViewById<View>(R.id.close).tap()
        // An SDXL model brings its negative prompt and its square 1024 canvas, in place of the custom one, which costs more.
        waitOn("the model's defaults") { screen.text(negative, R.id.negativePromptInputField) == "blurry" && screen.price == "16" }

        screen.view<View>(spells, R.id.spellsRV).listItem("Watercolor Style").tap()
        val details = screen.sheet<LoraModelDetailsFragment>()
        // The details sheet loads the spell's trigger words asynchronously.
        waitOn("the trigger words") { "wet paper" in details.requireView().texts() }
        details.requireView().withText("watercolor").tap()
        details.requireView().findViewById<View>(R.id.likeContainer).tap()
        val watercolor = server.state.models.values.first { it.name == "watercolor_style" }
        waitOn("the like") { synchronized(server.state) { screen.userUuid in watercolor.likedBy } }
        details.requireView().findViewById<View>(R.id.applyBtn).tap()
        // Adding the spell raises the price from 16 to 17.
        waitOn("the spell's price") { screen.price == "17" }
        // Passing the prompt as the message shows its actual text if the check fails.
        assertTrue(screen.text(prompt, R.id.promptInputField), screen.text(prompt, R.id.promptInputField).endsWith(", watercolor"))
        val tag = screen.view<View>(spells, R.id.tagView).withText("Watercolor Style v1") as Chip
        // Closing the spell's chip removes the spell and its trigger word together, and the price
        // returns to 16.
        tag.performCloseIconClick()
        waitOn("the price without the spell") { screen.price == "16" }
        assertTrue("watercolor" !in screen.text(prompt, R.id.promptInputField))
        assertTrue(screen.view<View>(spells, R.id.tagView).texts().isEmpty())

        fun shownSpells() = screen.view<View>(spells, R.id.spellsRV).texts()
        screen.view<EditText>(spells, R.id.searchView).type("neon")
        // The search field filters the spell list down to the single match.
        waitOn("the search result") { shownSpells() == listOf("Neon Glow") }
        screen.view<EditText>(spells, R.id.searchView).type("")
        waitOn("all spells again") { "Watercolor Style" in shownSpells() && "Neon Glow" in shownSpells() }
        // The like button toggles a filter to liked spells; only Watercolor Style was liked above,
        // and a second tap clears the filter.
        screen.tap(spells, R.id.like)
        waitOn("the liked spells") { shownSpells() == listOf("Watercolor Style") }
        screen.tap(spells, R.id.like)
        waitOn("all spells again") { "Neon Glow" in shownSpells() }
        screen.tap(spells, R.id.category)
        shownDialog()!!.window!!.decorView.listItem("Clothing").tap()
        waitOn("the category's spells") { shownSpells() == listOf("Knight Armor") }
    }

    @Test
    fun anImageToImageInputIsUploadedAndGeneratedFrom() {
        val screen = openGenerator()
        screen.tap(img2img, R.id.title)
        screen.tap(img2img, R.id.pickImage)
        // A 96 × 128 PNG; these numbers reappear as origin_width and origin_height in the request.
        val picked = png(96, 128, 0x3050D0)
        pickImage(screen.app, picked)
        waitOn("the picked image") { screen.view<View>(img2img, R.id.deleteImageBtn).visibility == View.VISIBLE }

        screen.generate()
        screen.awaitImage()
        val run = screen.generations().single()
        assertEquals("imagetoimage", run.request.str("request_type"))
        val input = synchronized(server.state) { server.state.photos.getValue(run.request.strList("input_image")!!.single()) }
        // The input photo's url names a blob once its "files/" prefix is removed, and that blob
        // must hold exactly the picked bytes.
        assertTrue(server.state.blobs.getValue(input.url.removePrefix("files/")).bytes.contentEquals(picked))
        assertEquals(96, run.request.int("origin_width"))
        assertEquals(128, run.request.int("origin_height"))
    }

    @Test
    fun aControlNetSlotRunsItsPreprocessorAndJoinsTheRequest() {
        val screen = openGenerator()
        screen.tap(controlNet, R.id.title)
        screen.tap(controlNet, R.id.addControlNet)
        val sheet = screen.sheet<ControlNetSettingsFragment>()
        waitOn("the control types") { "Canny" in sheet.requireView().texts() }
        // Each control type's row has its own info button, whose dialog must mention the type.
        sheet.requireView().listItem("Canny").findViewById<View>(R.id.infoBtn).tap()
        assertTrue(shownDialog()!!.window!!.decorView.texts().any { it.contains("Canny") })
        shownDialog()!!.dismiss()
        sheet.requireView().listItem("Canny").findViewById<View>(R.id.image).tap()
        waitOn("the slot's settings") { sheet.requireView().findViewById<View>(R.id.inputImport) != null }

        sheet.requireView().findViewById<View>(R.id.inputImport).findViewById<View>(R.id.image).tap()
        pickImage(screen.app, png(64, 64, 0x808080))
        // The output image appears once the preprocessor has produced its map from the picked
        // input.
        waitOn("the preprocessor's map") { sheet.requireView().findViewById<View>(R.id.outputImport).findViewById<View>(R.id.image).visibility == View.VISIBLE }
        val process = synchronized(server.state) { server.state.controlNetProcesses.values.single { it.userUuid == screen.userUuid } }
        assertEquals("canny", process.module)
        sheet.requireView().findViewById<View>(R.id.applyBtn).tap()

        waitOn("the slot") { screen.view<View>(controlNet, R.id.firstImport).findViewById<TextView>(R.id.title).text.toString() == "Canny" }
        // One ControlNet slot raises the price from 6 to 8, and removing the slot brings it back
        // to 6.
        waitOn("the price with ControlNet") { screen.price == "8" }
        // Dragging the slider to 30 must put a weight of 1.5 into the request's slot.
        screen.view<View>(controlNet, R.id.firstImport).findViewById<SeekBar>(R.id.slider).drag(30)
        screen.generate()
        waitOn("the run") { screen.generations().isNotEmpty() }
        val slot = screen.generations().single().request.getAsJsonArray("control_net").single().asJsonObject
        // The slot sent with the run reuses the photo that the preprocessor received.
        assertEquals(process.inputPhotoUuid, slot.str("input_photo_uuid"))
        assertEquals("canny", slot.str("module"))
        assertEquals(1.5f, slot.float("weight"))
        screen.awaitImage()
        screen.tap(controlNet, R.id.remove)
        waitOn("the price without ControlNet") { screen.price == "6" }
    }

    @Test
    fun theSheetsShapeTheRequestAndItsPrice() {
        val screen = openGenerator()
        screen.app.click(R.id.settingsButton)
        val settings = screen.sheet<ImageGenerationSettingsFragment>()
        pause()
        settings.requireView().listItem("Seed").findViewById<View>(R.id.value).type("424242")
        settings.requireView().listItem("Euler a").tap()
        shownDialog()!!.window!!.decorView.listItem("DDIM").tap()
        settings.requireView().findViewById<View>(R.id.applyBtn).tap()

        screen.row(hiresFix).tap()
        val enhance = screen.sheet<ImageGenerationEnhanceSettingsFragment>()
        enhance.requireView().findViewById<CompoundButton>(R.id.mSwitch).isChecked = true
        enhance.requireView().findViewById<View>(R.id.applyBtn).tap()
        // Turning on hiresFix raises the price from 6 to 10.
        waitOn("the price with hires fix") { screen.price == "10" }
        assertTrue(screen.row(hiresFix).texts().contains("On"))

        screen.tap(priority, R.id.mSwitch)
        // Low priority halves the price from 10 to 5, and turning it off restores 10.
        waitOn("the low priority's price") { screen.price == "5" }
        screen.tap(priority, R.id.mSwitch)
        waitOn("the normal priority's price") { screen.price == "10" }

        screen.generate()
        screen.awaitImage()
        val run = screen.generations().single()
        assertEquals("DDIM", run.request.str("sampling_method_name"))
        assertEquals(424242, run.request.int("seed"))
        assertEquals(true, run.request.bool("enable_hr"))
        assertEquals("normal", run.request.str("priority_type"))
        // The stored price matches the 10 shown before the run.
        assertEquals(10, run.price)

        screen.app.click(R.id.upscale)
        val upscale = screen.sheet<ImageGenerationUpscaleSettingsFragment>()
        upscale.requireView().findViewById<View>(R.id.applyBtn).tap()
        // The upscale is a second stored generation, and the enhance row showing again marks its
        // end.
        waitOn("the upscale", 30_000) { screen.generations().size == 2 && screen.app.findViewById<View>(R.id.enhance).visibility == View.VISIBLE }
        val upscaled = screen.generations().last()
        assertEquals("upscaler", upscaled.request.str("request_type"))
        // The upscale's origin is 64 × 96, the size of the generated image shown earlier.
        assertEquals(64, upscaled.request.int("origin_width"))
        assertEquals(96, upscaled.request.int("origin_height"))

        // Reset: the settings go back to the model's defaults and the image leaves the screen.
        screen.row(UIButton::class.java).tap()
        shownDialog()!!.findViewById<View>(R.id.primaryBtn).tap()
        waitOn("the default settings") { screen.price == "6" && screen.row(hiresFix).texts().contains("Off") }
        // The reset also removes the progress item, so no image stays on the screen.
        assertTrue((screen.list.adapter as ImageGenerationAdapter).items.none { it is UIImageGenerationProgress })
    }
}
