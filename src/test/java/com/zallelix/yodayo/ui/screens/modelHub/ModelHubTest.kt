/*
 * Opens the model hub from the generation tab's models row and checks its week's top and trending
 * lists for models and spells. A spell is picked, liked on its details page (checked on the server
 * under its lock) and tried, which must bring the user back to the generation screen with the
 * spell in its spells row and the price updated. The hub fragment and its details are found as
 * child fragments, and every check of loaded content waits through waitOn because the hub loads
 * from the server.
 */
package com.zallelix.yodayo.ui.screens.modelHub

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.R
import com.zallelix.yodayo.currentDestination
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModelsContainer
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorSpellsContainer
import com.zallelix.yodayo.ui.screens.generation.listItem
import com.zallelix.yodayo.ui.screens.generation.openGenerator
import com.zallelix.yodayo.ui.screens.generation.server
import com.zallelix.yodayo.ui.screens.generation.tap
import com.zallelix.yodayo.ui.screens.generation.texts
import com.zallelix.yodayo.ui.screens.generation.waitOn
import com.zallelix.yodayo.ui.screens.modelHub.details.ModelHubDetailInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ModelHubTest {

    @Test
    fun theHubListsTopAndTrendingModelsAndOneIsTriedOnTheGenerationScreen() {
        val screen = openGenerator()
        // The hub is reached through the title in the models row of the generation list.
        screen.tap(UIImageGeneratorModelsContainer::class.java, R.id.hubTitle)
        assertEquals(R.id.modelHubFragment, screen.app.currentDestination(R.id.nav_host_fragment_activity_app))
        val hub = (screen.app.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_app) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<ModelHubFragment>().single()
        val list = hub.requireView().findViewById<RecyclerView>(R.id.modelsRV)

        // The week's top: models and spells of the last seven days (Oil Paint is eight days old).
        waitOn("the week's top") { "Stand-in Anime v2" in list.texts() && "Watercolor Style" in list.texts() }
        assertTrue("Oil Paint" !in list.texts())
        hub.requireView().findViewById<View>(R.id.categorySelector).tap()
        // The category selector opens a popup window; Robolectric keeps the latest one on the
        // application, and its spells entry switches the list.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.spells).tap()
        waitOn("the week's top spells") { "Stand-in Anime v2" !in list.texts() && "Neon Glow" in list.texts() }
        // Trending includes Oil Paint, which the week's top left out.
        hub.requireView().findViewById<View>(R.id.trendingBtn).tap()
        waitOn("the trending spells") { "Oil Paint" in list.texts() }

        list.listItem("Neon Glow").tap()
        val details = hub.childFragmentManager.fragments.filterIsInstance<ModelHubDetailInfoFragment>().single()
        waitOn("the model's details") { details.view?.findViewById<View>(R.id.tryIt) != null }
        details.requireView().findViewById<View>(R.id.likeContainer).tap()
        val neon = server.state.models.values.first { it.name == "neon_glow" }
        // The like reaches the server asynchronously, so its likedBy set is polled, reading it
        // under the state lock.
        waitOn("the like") { synchronized(server.state) { screen.userUuid in neon.likedBy } }
        details.requireView().findViewById<View>(R.id.tryIt).tap()

        // runCatching guards the spells row lookup, which can throw while the generation list is
        // still being rebuilt; waitOn itself only catches NoSuchElementException.
        waitOn("the generation screen with the spell") {
            screen.app.currentDestination(R.id.nav_host_fragment_activity_app) == R.id.imageGenerationFragment &&
                runCatching { "Neon Glow v1" in screen.view<View>(UIImageGeneratorSpellsContainer::class.java, R.id.tagView).texts() }.getOrDefault(false)
        }
        // The price is polled because it is recalculated after the spell is added.
        waitOn("the price with the spell") { screen.price == "7" }
    }
}
