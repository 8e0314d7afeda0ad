/*
 * Tests the trip detail screen and its navigation mode under Robolectric with native graphics, so
 * map tiles are really drawn and can be decoded. Each test has every app component create its
 * database, then start opens a screen from the intro activity and lays it out. The route field
 * holds the trace's five points, from which the navigation test computes the expected remaining
 * distance, time and turn distance. settle lays out and advances the main looper by half a second,
 * so bottom sheet animations reach their final state before it is read.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.trip

import android.Manifest
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.runBlocking
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.componentMap.cumulative.routeDetail.foregroundService.NavigationService
import pl.norririo.treespot.dabrowagornicza.App
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.navigation.AppActivity
import pl.norririo.treespot.featureSettings.moduleConfiguration.SettingsComponent
import pl.norririo.treespot.dabrowagornicza.navigation.appNav.OutsideActivityAppNav
import pl.norririo.treespot.dabrowagornicza.ui.guide.clickText
import pl.norririo.treespot.dabrowagornicza.ui.guide.layOut
import pl.norririo.treespot.dabrowagornicza.ui.guide.shownTexts
import pl.norririo.treespot.dabrowagornicza.ui.guide.startFromIntro
import pl.norririo.treespot.dabrowagornicza.ui.guide.waitUntil
import pl.norririo.treespot.guideCommon.item.ItemId

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TripDetailTest {
    private lateinit var activity: AppActivity

    /** Trip 3914's GPX: two segments meeting at the third point. */
    private val route = listOf(
        LatLngAlt.create(50.3275, 19.177), LatLngAlt.create(50.334, 19.1785), LatLngAlt.create(50.3412, 19.1801),
        LatLngAlt.create(50.3421, 19.1823), LatLngAlt.create(50.343, 19.184)
    )
    /**
     * The places the trip's map marks, in the order its markers are added; the content check needs
     * them shown in any order.
     */
    private val parkPlaces = listOf("Plac zabaw w Parku Zielona", "Fontanna w Parku Zielona (model 3D)", "Krąg taneczny w Parku Zielona")

    @Before
    fun createDatabases() {
        runBlocking { App.components.forEach { it.onDatabaseCreation() } }
    }

    @Test
    fun tripShowsItsContentItsRouteOnTheMapAndItsSheetFollowsFullScreen() {
        start { it.openTripDetail(ItemId(3914)) }
        activity.waitUntil { activity.shownTexts().containsAll(listOf("Spacer po Parku Zielona", "Trasa z audioprzewodnikiem wokół stawu.") + parkPlaces) }

        lateinit var map: GoogleMap
        // The controlled map view is the first child of the trip map container.
        activity.findViewById<ViewGroup>(R.id.trip_map).getChildAt(0).let { it as ControlledMapView }.runOnMap { map = it }
        assertEquals(parkPlaces, map.markers.map { it.options.title })
        // The trace is drawn over the tile of the route's start.
        val start = route.first()
        // Passing the start point as both corners of the area at zoom 15 yields one tile,
        // destructured as zoom, x and y; single() asserts there is exactly one.
        val (zoom, x, y) = SettingsComponent.mapTiles(listOf(start.latitude, start.longitude, start.latitude, start.longitude), 15..15).single()
        // The overlay's tile provider renders the trace for that tile on request.
        val tile = map.tileOverlays.single().options.tileProvider!!.getTile(x, y, zoom)!!
        val bitmap = BitmapFactory.decodeByteArray(tile.data, 0, tile.data!!.size)
        // Samples every second pixel of the 256 by 256 tile, 128 * 128 = 16384 of them. It passes
        // if any one is not transparent, so a drawn line anywhere on the tile is enough.
        assertTrue((0 until 256 step 2).any { px -> (0 until 256 step 2).any { py -> bitmap.getPixel(px, py) != Color.TRANSPARENT } })

        // Full screen hides the sheet and offers the places; leaving it brings the sheet back.
        val sheet = BottomSheetBehavior.from(activity.findViewById<FrameLayout>(R.id.sliding))
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
        activity.findViewById<View>(R.id.full_screen_button).performClick()
        // Polls with settle because hiding the sheet animates; the places button is shown only in
        // full screen.
        activity.waitUntil { settle(); sheet.state == BottomSheetBehavior.STATE_HIDDEN && activity.findViewById<View>(R.id.trip_detail_poi_button).isShown }
        activity.findViewById<View>(R.id.trip_detail_poi_button).performClick()
        activity.waitUntil { activity.findViewById<View>(R.id.trip_pois_recycler_view).isShown }
        activity.findViewById<View>(R.id.full_screen_button).performClick()
        activity.waitUntil { settle(); sheet.state == BottomSheetBehavior.STATE_COLLAPSED }
        // Leaving full screen hides the places list and its button again.
        assertFalse(activity.findViewById<View>(R.id.trip_pois_recycler_view).isShown)
        assertFalse(activity.findViewById<View>(R.id.trip_detail_poi_button).isShown)
    }

    @Test
    fun navigationStartsAndStopsTheServiceAndFollowsTheUsersLocation() {
        // Grants fine location and enables the GPS provider so the simulated fixes below reach the
        // app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        start { it.openTripDetail(ItemId(3914)) }
        activity.waitUntil { activity.shownTexts().contains("Spacer po Parku Zielona") }

        activity.findViewById<View>(R.id.trip_navigate_button).performClick()
        activity.waitUntil { activity.findViewById<View>(R.id.commands_pager).isShown }
        // Starting navigation starts a service, which the shadow application records.
        val service = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(NavigationService::class.java.name, service.component!!.className)

        // At the second point: the rest of the route is left, and the next command is the right turn.
        val here = route[1]
        // Sends one GPS fix at the second route point, stamped with the current time. It is sent
        // again after each mode change so the screen recomputes for the new mode.
        val beHere = {
            shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = here.latitude; longitude = here.longitude; time = System.currentTimeMillis()
            })
        }
        beHere()
        // The remaining distance is the sum of the legs from the second point to the end: 2 to 3,
        // 3 to 4 and 4 to 5.
        val left = route.drop(1).zipWithNext { a, b -> a.distanceToPoint(b).inMeters }.sum()
        val toTurn = Distance(here.distanceToPoint(route[2]).inMeters).toStringKmMetres()
        // Time is distance over a walking speed of 1.4 m/s, in whole minutes: 840 m gives 600 s,
        // shown as 10 min.
        val texts = listOf(Distance(left).toStringKmMetres(), "${(left / 1.4).toLong() / 60} min", "Turn right in $toTurn")
        activity.waitUntil { activity.shownTexts().containsAll(texts) }

        // Reversed, the rest is the way back to the start, by bike too
        val back = here.distanceToPoint(route[0]).inMeters
        activity.findViewById<View>(R.id.reverse_trip).performClick()
        beHere()
        activity.waitUntil { activity.shownTexts().containsAll(listOf(Distance(back).toStringKmMetres(), "${(back / 1.4).toLong() / 60} min")) }
        activity.findViewById<View>(R.id.image_bike).performClick()
        beHere()
        // By bike the speed is 4.5 m/s, so the same 840 m takes 186 s and shows as 3 min.
        activity.waitUntil { activity.shownTexts().containsAll(listOf(Distance(back).toStringKmMetres(), "${(back / 4.5).toLong() / 60} min")) }

        // Stopping hides the navigation, stops the service and brings the sheet back.
        activity.findViewById<View>(R.id.close).performClick()
        activity.waitUntil { settle(); !activity.findViewById<View>(R.id.commands_pager).isShown }
        // Closing records the navigation service as stopped.
        assertEquals(NavigationService::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStoppedService.component!!.className)
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(activity.findViewById<FrameLayout>(R.id.sliding)).state)
    }

    @Test
    fun aTripWithoutRouteCannotBeNavigated() {
        // Trip 3916 has no route, so the navigate button shows a toast instead of the commands
        // pager.
        start { it.openTripDetail(ItemId(3916)) }
        activity.waitUntil { activity.shownTexts().contains("Szlakiem Sztygarki") }
        activity.findViewById<View>(R.id.trip_navigate_button).performClick()
        activity.waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.cannot_find_route) }
        assertFalse(activity.findViewById<View>(R.id.commands_pager).isShown)
    }

    @Test
    fun tappingATripInTheListOpensIt() {
        start { it.openTrips() }
        val list = activity.findViewById<ViewGroup>(R.id.recycler_view)
        // Layout on each poll lets the recycler create its two rows.
        activity.waitUntil { activity.layOut(); list.childCount == 2 }
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.item_name).text == "Wokół Pogorii III" }.performClick()
        activity.waitUntil { activity.shownTexts().containsAll(listOf("Rowerowa pętla dookoła jeziora.", "Jezioro Pogoria III")) }
    }

    @Test
    fun aFavouriteTripIsListedInTheFavouritesRoutesTabAndOpens() {
        start { it.openTripDetail(ItemId(3914)) }
        activity.waitUntil { activity.shownTexts().contains("Spacer po Parku Zielona") }
        // Marking the trip as a favourite makes it appear in the favourites trips tab, and
        // clicking its name there opens the detail again.
        activity.findViewById<View>(R.id.trip_favourites_view).performClick()
        activity.clickText(activity.getString(R.string.show_favourites))
        activity.clickText(activity.getString(R.string.favourites_trips_tab))
        activity.clickText("Spacer po Parku Zielona")
        activity.waitUntil { activity.shownTexts().contains("Trasa z audioprzewodnikiem wokół stawu.") }
    }

    private fun settle() {
        activity.layOut()
        // Advances the main looper by 500 ms so delayed work such as sheet animation steps can
        // run.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    private fun start(open: (OutsideActivityAppNav) -> Unit) {
        activity = startFromIntro(open).get()
        // Laying out once up front gives views read straight after start their sizes.
        activity.layOut()
    }
}
