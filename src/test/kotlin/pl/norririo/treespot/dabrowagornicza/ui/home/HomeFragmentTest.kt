/*
 * Tests the home screen hosted by the intro activity: shortcuts and articles, the entries that
 * start other screens, the search bar that appears on scroll, global search and the language
 * switch. Every test starts after all app components create their databases and the intro activity
 * is set up with the main looper idled. click and clickText perform a click and return the intent
 * the activity started, so destinations are checked from intent extras rather than by opening
 * screens. tellScrollListeners dispatches scroll-changed by reflection in place of the frame that
 * would follow a real scroll.
 */
package pl.norririo.treespot.dabrowagornicza.ui.home

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.coretreespotbridge.extensions.getCategoryType
import pl.norririo.treespot.dabrowagornicza.App
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.ui.guide.clickText
import pl.norririo.treespot.dabrowagornicza.ui.guide.waitUntil
import pl.norririo.treespot.dabrowagornicza.ui.guide.shownTexts
import pl.norririo.treespot.dabrowagornicza.navigation.AppActivity
import pl.norririo.treespot.dabrowagornicza.navigation.getNavigationDestination
import androidx.navigation.findNavController
import pl.norririo.treespot.dabrowagornicza.navigation.intro.IntroActivity
import pl.norririo.treespot.guideCommon.cumulativeMap.getCumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private lateinit var activity: IntroActivity

    @Before
    fun startHome() {
        runBlocking { App.components.forEach { it.onDatabaseCreation() } }
        activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun homeShowsShortcutsAndTheNewestArticles() {
        activity.waitUntil { "Nowe ścieżki rowerowe" in activity.shownTexts() }

        val texts = activity.shownTexts()
        assertTrue(listOf("Routes", "Favourites", "Outdoor games", "Historia Parku Zielona").all { it in texts })
    }

    @Test
    fun menuShortcutAndDrawerEntriesOpenTheirScreens() {
        val places = click(R.id.intro_places)
        assertEquals(R.id.feature_categories, places.extras?.getNavigationDestination())
        assertEquals(CategoryType.PLACE, places.extras?.getCategoryType())

        assertEquals(R.id.feature_favourites, clickText("Favourites").extras?.getNavigationDestination())

        // The drawer, opened as a finished swipe leaves it, closes when its entry opens a screen.
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout).apply { openDrawer(Gravity.START, false) }
        assertEquals(R.id.feature_public_transport, click(R.id.drawer_public_transport).extras?.getNavigationDestination())
        assertFalse(drawer.isDrawerOpen(Gravity.START))
        val parkMap = click(R.id.intro_park_map)
        assertEquals(R.id.feature_cumulative_map, parkMap.extras?.getNavigationDestination())
        // The park map shortcut passes its map policy in the extras, and two load policies are
        // expected in it.
        assertEquals(2, parkMap.extras?.getCumulativeMapPolicy()?.loadPolicies?.size)
    }

    @Test
    fun scrollingShowsTheSearchBar() {
        val search = activity.findViewById<View>(R.id.home_global_search)
        assertEquals(View.GONE, search.visibility)

        // The bar's alpha follows the scroll offset, and at 175 px it is expected to be 0.25.
        val scrollView = activity.findViewById<ScrollView>(R.id.home_scroll_view).apply { scrollTo(0, 175) }
        tellScrollListeners(scrollView.viewTreeObserver)

        assertEquals(View.VISIBLE, search.visibility)
        assertEquals(0.25f, search.alpha, 0.01f)
    }

    @Test
    fun aScrollInTheWindowAfterTheHomeViewIsGoneReachesNoHomeListener() {
        // The observer is taken before the fragment is detached, so it belongs to the window that
        // outlives the home view.
        val window = activity.findViewById<ScrollView>(R.id.home_scroll_view).viewTreeObserver
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // commitNow detaches at once, destroying the fragment's view before the scroll is
        // dispatched.
        activity.supportFragmentManager.beginTransaction().detach(home).commitNow()

        // Throws if a listener of the gone view still asks for it
        tellScrollListeners(window)
        assertTrue(home.view == null)
    }

    @Test
    fun searchFindsGuideItemsOpensOneAndBackClosesIt() {
        val query = activity.findViewById<EditText>(R.id.search)
        val results = activity.findViewById<View>(R.id.home_global_search).findViewById<RecyclerView>(R.id.recycler_view)

        query.setText("xyz")
        activity.waitUntil { activity.findViewById<View>(R.id.home_global_search) != null }
        // A query matching nothing must leave the adapter empty.
        assertEquals(0, results.adapter?.itemCount)

        query.setText("Pogoria")
        activity.waitUntil { results.adapter?.itemCount == 2 }
        // The results lie over the home tiles on the screen's background.
        val background = (activity.window.decorView.background as ColorDrawable).color
        assertEquals(background, ((results.parent as View).background as ColorDrawable).color)
        // Laying the list out at 400 by 400 creates view holders for the two positions clicked
        // below.
        results.layout(0, 0, 400, 400)
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(R.id.feature_place_detail, detail.extras?.getNavigationDestination())
        assertEquals(ItemId(3003), detail.extras?.getItemId())

        results.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The quest's detail opens above the quest home
        val questIntent = shadowOf(activity).nextStartedActivity
        assertEquals(R.id.quest_detail_feature, questIntent.extras?.getNavigationDestination())
        assertEquals(R.id.feature_quests, shadowOf(activity).nextStartedActivity.extras?.getNavigationDestination())
        // Building an AppActivity from the detail intent shows it lands on the quest detail
        // destination.
        val quest = Robolectric.buildActivity(AppActivity::class.java, questIntent).setup().get()
        assertEquals(R.id.questDetailFragment2, quest.findNavController(R.id.fragment_container).currentDestination?.id)

        // With a query typed, back clears it instead of finishing the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.waitUntil { query.text.isEmpty() }
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun languageSwitchReloadsTheScreenInPolish() {
        activity.findViewById<View>(R.id.intro_language).performClick()
        ShadowLooper.idleMainLooper()

        // The switch recreates the activity; a freshly built IntroActivity shows the Polish label
        // of the map shortcut.
        val recreated = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        assertTrue("Mapa" in recreated.shownTexts())
    }

    /** What the next frame does after a scroll: tell the scroll listeners. */
    private fun tellScrollListeners(observer: ViewTreeObserver) {
        // The method is not public, so it is made accessible before being invoked on the given
        // observer.
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }.invoke(observer)
    }

    /**
     * Returns the intent started by the click; Robolectric gives null if none was started.
     */
    private fun click(id: Int): Intent {
        activity.findViewById<View>(id).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    private fun clickText(text: String): Intent {
        activity.clickText(text)
        return shadowOf(activity).nextStartedActivity
    }

}
