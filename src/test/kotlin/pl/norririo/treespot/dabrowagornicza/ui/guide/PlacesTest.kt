/*
 * Walks the places screens on AppActivity: categories, lists with filters and sorting, detail
 * pages with photos, distance and events, and the favourites list. Most tests open AppActivity
 * directly with a navigation destination and extras through start, then poll with waitFor, which
 * lays the window out each time so the lists bind their rows. placeNames reads the names of the
 * bound rows.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.guide.extensions.putCategoryId
import pl.norririo.treespot.dabrowagornicza.App
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.navigation.AppActivity
import pl.norririo.treespot.dabrowagornicza.navigation.intro.IntroActivity
import pl.norririo.treespot.dabrowagornicza.navigation.putNavigationDestination

@RunWith(RobolectricTestRunner::class)
class PlacesTest {
    /**
     * Each start call reassigns this, so the helpers always act on the latest screen.
     */
    private lateinit var activity: AppActivity

    @Before
    fun createDatabases() {
        // Creates every component's database before each test.
        runBlocking { App.components.forEach { it.onDatabaseCreation() } }
    }

    @Test
    fun placesFromHomeOpenTheCategoriesAndACategoryItsPlaces() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        intro.findViewById<View>(R.id.intro_places).performClick()
        // The intent the intro button fired opens AppActivity.
        start(shadowOf(intro).nextStartedActivity)
        waitFor("Kultura")
        // The category level must not yet show Park Zielona.
        assertFalse("Park Zielona" in activity.shownTexts())

        click("Kultura")
        click("Muzea")
        waitFor("Muzeum Miejskie Sztygarka")
        // Muzea holds the museum but not Pałac Kultury Zagłębia.
        assertFalse("Pałac Kultury Zagłębia" in activity.shownTexts())
    }

    @Test
    fun aPlaceOpensItsDetailWithPhotosAndDistance() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            // This last-known GPS fix is the point the detail screen measures its distance from.
            latitude = 50.3223; longitude = 19.1986; time = 1
        })
        start(R.id.feature_categories) { putString("category_type", "PLACE") }
        waitFor("Kultura")
        click(activity.getString(R.string.categories_all))
        click("Pałac Kultury Zagłębia")
        waitFor("Dom kultury przy placu Wolności, siedziba kina, teatru i galerii.")

        assertTrue("Plac Wolności 1, 41-300 Dąbrowa Górnicza" in activity.shownTexts())
        // The message argument prints all shown texts if the distance, formatted in metres, is
        // missing.
        assertTrue(activity.shownTexts().toString(), "638 m" in activity.shownTexts())
        // The pager adapter's count is the number of photos shown for this place.
        assertEquals(2, activity.findViewById<ViewPager>(R.id.photo_pager).adapter!!.count)
    }

    @Test
    fun filtersNarrowAndSortTheList() {
        start(R.id.feature_places)
        waitFor("Teatr Dzieci Zagłębia")
        // Before any filter, Jezioro Pogoria III heads the list.
        assertEquals("Jezioro Pogoria III", placeNames().first())

        click(activity.getString(R.string.show_filters))
        click(activity.getString(R.string.places_sort_name))
        click("Rekreacja")
        click("Sport")
        click(activity.getString(R.string.places_filters_confirm))
        // With Rekreacja and Sport chosen and sorting by name, exactly two rows remain, and
        // Centrum sorts before Jezioro. waitUntil allows for the list updating later.
        activity.waitUntil { placeNames() == listOf("Centrum Sportowe Centrum", "Jezioro Pogoria III") }
    }

    @Test
    fun aPlaceIsAddedToTheFavouritesListedThereAndRemoved() {
        start(R.id.feature_place_detail) { putParcelable("item_id", pl.norririo.treespot.guideCommon.item.ItemId(3002)) }
        waitFor("Muzeum w dawnej szkole górniczej.")
        // The same button toggles: this press adds the place, and a second press below removes it.
        activity.findViewById<View>(R.id.place_favourites_button).performClick()
        waitFor(activity.getString(R.string.added_to_favourites))

        // A fresh AppActivity still lists the place, so the favourite outlives the detail screen's
        // activity.
        start(R.id.feature_favourites)
        waitFor("Muzeum Miejskie Sztygarka")
        // The routes tab has no favourite trips.
        click(activity.getString(R.string.favourites_trips_tab))
        waitFor(activity.getString(R.string.favourites_empty))
        assertFalse("Muzeum Miejskie Sztygarka" in activity.shownTexts())

        start(R.id.feature_place_detail) { putParcelable("item_id", pl.norririo.treespot.guideCommon.item.ItemId(3002)) }
        waitFor("Muzeum w dawnej szkole górniczej.")
        activity.findViewById<View>(R.id.place_favourites_button).performClick()
        start(R.id.feature_favourites)
        waitFor(activity.getString(R.string.favourites_empty))
        // After the second press, the favourites list is empty.
        assertFalse("Muzeum Miejskie Sztygarka" in activity.shownTexts())
    }

    @Test
    fun aPlaceListsTheEventsHeldThereAndATapOpensTheEvent() {
        start(R.id.feature_place_detail) { putParcelable("item_id", pl.norririo.treespot.guideCommon.item.ItemId(3005)) }
        waitFor("Scena dla najmłodszych w centrum miasta.")
        // Place 3005 has no events, so the events heading is absent.
        assertFalse(activity.getString(R.string.place_events) in activity.shownTexts())

        start(R.id.feature_place_detail) { putParcelable("item_id", pl.norririo.treespot.guideCommon.item.ItemId(3003)) }
        waitFor("Bieg wokół Pogorii")
        // Place 3003 shows the events heading and both of its events.
        assertTrue(activity.shownTexts().containsAll(listOf(activity.getString(R.string.place_events), "Dni Dąbrowy Górniczej")))
        click("Bieg wokół Pogorii")
        waitFor("Bieg na 10 km wokół jeziora Pogoria III.")
    }

    @Test
    fun aCategoryWithoutPlacesShowsTheEmptyList() {
        start(R.id.feature_categories) { putString("category_type", "PLACE") }
        click("Rekreacja")
        click("Punkty widokowe")
        waitFor(activity.getString(R.string.places_empty))
    }

    @Test
    fun parkPlacesOpenTheParkCategory() {
        start(R.id.feature_places) { putCategoryId(176) }
        waitFor("Fontanna w Parku Zielona")
        // The list for category 176 holds exactly this one place.
        assertEquals(listOf("Fontanna w Parku Zielona"), placeNames())
    }

    /**
     * Builds an AppActivity intent whose bundle gets the caller's extras first, then the
     * navigation destination.
     */
    private fun start(destination: Int, extras: Bundle.() -> Unit = {}) {
        val context = RuntimeEnvironment.getApplication()
        start(Intent(context, AppActivity::class.java).putExtras(Bundle().apply(extras).putNavigationDestination(destination)))
    }

    private fun start(intent: Intent) {
        // setup() runs the activity through create, start and resume before it is kept.
        activity = Robolectric.buildActivity(AppActivity::class.java, intent).setup().get()
    }

    /**
     * Lays the window out first so rows are bound, then reads each child's item_name. Every row
     * must have that view, and rows outside the 480 × 2000 window are not read.
     */
    private fun placeNames(): List<String> {
        activity.layOut()
        return activity.findViewById<ViewGroup>(R.id.recycler_view).let { list ->
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.item_name).text.toString() }
        }
    }

    private fun click(text: String) = activity.clickText(text)

    /**
     * Lays out on every poll, since rows that appear later only bind after layout.
     */
    private fun waitFor(text: String) = activity.waitUntil { activity.layOut(); text in activity.shownTexts() }
}
