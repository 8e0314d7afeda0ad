/*
 * Tests the panorama list, the markers of a panorama view and the menu drawer in an AppActivity
 * started the way the intro screen starts it. openPanoramas calls the intro's navigation, builds
 * AppActivity from the intent the shadow recorded and waits for five rows. rows forces a measure
 * and layout of the whole window at 480 by 2000 px so the RecyclerView creates its row views.
 * waitUntil calls rows in every round and polls a value until it is non-null. The databases are
 * created before each test.
 */
package pl.norririo.treespot.dabrowagornicza.ui.panorama

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pl.norririo.library.panorama_view.PanoramaView
import pl.norririo.treespot.dabrowagornicza.App
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.ui.guide.shownTexts
import pl.norririo.treespot.dabrowagornicza.navigation.AppActivity
import pl.norririo.treespot.dabrowagornicza.navigation.intro.IntroActivity
import pl.norririo.treespot.dabrowagornicza.ui.model.ModelActivity
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId

@RunWith(RobolectricTestRunner::class)
class PanoramasTest {
    private val intro by lazy { Robolectric.buildActivity(IntroActivity::class.java).setup().get() }
    private lateinit var activity: AppActivity

    @Before
    fun createDatabases() {
        runBlocking { App.components.forEach { it.onDatabaseCreation() } }
    }

    @Test
    fun aPanoramaOpensWithItsMarkersAndAMarkerCloudOpensItsPlace() {
        openPanoramas()
        // Expects the panorama list in this exact order.
        assertEquals(
            listOf(
                "Pałac Kultury Zagłębia", "Jezioro Pogoria III", "Plac zabaw w Parku Zielona",
                "Fontanna w Parku Zielona (model 3D)", "Krąg taneczny w Parku Zielona"
            ),
            rows().map { it.findViewById<TextView>(R.id.item_name).text.toString() }
        )

        // The first row opens its panorama view inside the same activity.
        rows()[0].performClick()
        // Facing north, the museum (bearing 340) and the theatre (20) are in view, the square (180) not
        val panorama = waitUntil { activity.findViewById<PanoramaView>(R.id.panorama_view)?.takeIf { it.childCount == 3 } }
        val pins = (0 until 3).map { panorama.getChildAt(it) }
        assertEquals(
            listOf("Muzeum Miejskie Sztygarka", "Teatr Dzieci Zagłębia"),
            pins.filter { it.visibility == View.VISIBLE }.map { it.contentDescription.toString() }
        )

        // Clicking a pin adds a text cloud as the fourth child, at index 3.
        pins[0].performClick()
        val cloud = panorama.getChildAt(3) as TextView
        assertEquals("Muzeum Miejskie Sztygarka", cloud.text.toString())
        cloud.performClick()
        // Clicking the cloud opens the place's article; shownTexts collects the texts now on
        // screen.
        waitUntil { activity.shownTexts().takeIf { "Muzeum w dawnej szkole górniczej." in it } }
    }

    @Test
    fun aParkModelEntryOpensItsModel() {
        openPanoramas()
        // The fifth row is a park model entry. It launches ModelActivity as a separate activity,
        // so the test reads the recorded intent instead of waiting for a screen.
        rows()[4].performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ModelActivity::class.java.name, started.component!!.className)
        // The started intent carries the model's item id in its extras.
        assertEquals(ItemId(3566), started.extras!!.getItemId())
    }

    @Test
    fun theDrawerOpensTheAudioGuideListFromThePanoramasAndCloses() {
        openPanoramas()
        // Opened as the menu button's animation leaves it.
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout).apply { openDrawer(Gravity.START, false) }
        activity.findViewById<View>(R.id.drawer_park_audioguide).performClick()
        waitUntil { activity.shownTexts().takeIf { "Spacer po Parku Zielona" in it } }
        // Choosing an entry must also close the drawer.
        assertFalse(drawer.isDrawerOpen(Gravity.START))
    }

    private fun openPanoramas() {
        intro.appNavigation.openPanoramas()
        activity = Robolectric.buildActivity(AppActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()
        waitUntil { rows().takeIf { it.size == 5 } }
    }

    private fun rows(): List<View> {
        activity.window.decorView.run {
            // Exact specs of 480 by 2000 px lay out the window. The RecyclerView binds only the
            // rows that fit that height, so only those become children.
            measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 480, 2000)
        }
        // Before the list is inflated an empty list is returned, so a wait can keep polling
        // instead of failing.
        val list = activity.findViewById<ViewGroup>(R.id.recycler_view) ?: return listOf()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }


    /**
     * Up to 200 rounds with 50 ms sleeps. Each round idles the looper and lays out the window so
     * the list can update, then returns the first non-null value.
     */
    private fun <T : Any> waitUntil(value: () -> T?): T {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            rows()
            value()?.let { return it }
            Thread.sleep(50)
        }
        // On timeout the message lists the texts on screen, to show where navigation stopped.
        throw AssertionError("not reached; shown: ${activity.shownTexts()}")
    }
}
