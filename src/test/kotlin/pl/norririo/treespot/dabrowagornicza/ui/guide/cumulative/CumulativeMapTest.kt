/*
 * Drives the cumulative map screen from the intro activity under Robolectric and inspects the
 * GoogleMap state: marker titles, tile overlays and camera target. Before each test every app
 * component creates its database, so the map's policies have trips and places to load. The start
 * helper opens the screen through a navigation lambda, lays the activity out and captures the
 * GoogleMap from the controlled map view. markerTitles and isCameraAt read that captured map, so
 * start must run first. A separate test renders a route chart from a small GPX string to check how
 * its distances and elevation axis are derived.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.cumulative

import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import com.github.mikephil.charting.charts.LineChart
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.componentMap.cumulative.routeDetail.panelViews.RouteDetailChartView
import pl.norririo.treespot.componentMap.mapRoute.MapRoute
import pl.norririo.treespot.componentMap.mapRoute.MapRouteDetailConnection
import pl.norririo.treespot.dabrowagornicza.App
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.navigation.AppActivity
import pl.norririo.treespot.dabrowagornicza.navigation.appNav.OutsideActivityAppNav
import pl.norririo.treespot.dabrowagornicza.ui.guide.layOut
import pl.norririo.treespot.dabrowagornicza.ui.guide.shownTexts
import pl.norririo.treespot.dabrowagornicza.ui.guide.startFromIntro
import pl.norririo.treespot.dabrowagornicza.ui.guide.waitUntil
import pl.norririo.treespot.guideCommon.trip.TripTrace
import kotlin.time.Duration.Companion.minutes

@RunWith(RobolectricTestRunner::class)
class CumulativeMapTest {
    private lateinit var activity: AppActivity
    /**
     * Assigned inside the runOnMap callback in start; reading it before that callback has run
     * throws, because it is lateinit.
     */
    private lateinit var map: GoogleMap

    @Before
    fun createDatabases() {
        runBlocking { App.components.forEach { it.onDatabaseCreation() } }
    }

    @Test
    fun mapAndParkMapLoadTheirPolicysTripsThenPlaces() {
        start { it.openMap() }
        // Waiting for 14 markers and one tile overlay shows that both loading stages have
        // finished. Trip start markers come first in marker order, then places, which the next two
        // assertions rely on.
        activity.waitUntil { markerTitles().size == 14 && map.tileOverlays.size == 1 }
        assertEquals(listOf("Wokół Pogorii III", "Szlakiem Sztygarki", "Spacer po Parku Zielona"), markerTitles().take(3))
        assertEquals(setOf("Jezioro Pogoria III", "Pałac Kultury Zagłębia", "Bazylika Matki Boskiej Anielskiej",
            "Muzeum Miejskie Sztygarka", "Teatr Dzieci Zagłębia", "Park Hallera", "Centrum Sportowe Centrum",
            "Fontanna w Parku Zielona", "Plac zabaw w Parku Zielona", "Fontanna w Parku Zielona (model 3D)",
            "Krąg taneczny w Parku Zielona"), markerTitles().drop(3).toSet())
        // The camera fits both routes and the start of the one without a trace: 50.3236–50.361 N,
        // 19.177–19.233 E.
        activity.waitUntil { isCameraAt(50.3423, 19.205) }

        start { it.openParkMap() }
        // The park policy narrows the same screen to one trip and one place.
        activity.waitUntil { markerTitles().size == 2 && map.tileOverlays.size == 1 }
        assertEquals(listOf("Spacer po Parku Zielona", "Fontanna w Parku Zielona"), markerTitles())
        activity.waitUntil { isCameraAt(50.33525, 19.1805) }
    }

    @Test
    fun longClickShowsTheSpotsCloudWhichNavigatesThereOrCloses() {
        start { it.openMap() }
        // The long-click listener is called directly with a fixed point. The cloud prints both
        // coordinates to five decimals, which is why 50.33 is shown as 50.33000.
        map.mapLongClickListener!!.onMapLongClick(LatLng(50.33, 19.18))
        val container = activity.findViewById<ControlledMapView>(R.id.map_view).cloudContainer
        val cloud = container.findViewWithTag<View>("long_click_cloud_view")
        assertEquals(listOf("Navigate here", "50.33000, 19.18000"), activity.shownTexts(cloud))

        (cloud as android.view.ViewGroup).getChildAt(0).performClick()
        assertEquals(Uri.parse("google.navigation:q=50.33,19.18"), shadowOf(activity).nextStartedActivity.data)

        cloud.findViewById<View>(R.id.long_click_cloud_close).performClick()
        // After the close button the tagged view is gone from the container, so the lookup returns
        // null.
        assertEquals(null, container.findViewWithTag<View>("long_click_cloud_view"))
    }

    @Test
    fun tappedRouteShowsLengthTimeAndElevationChartAndOpensItsTrip() {
        start { it.openParkMap() }
        activity.waitUntil { map.tileOverlays.size == 1 }
        val start = map.markers.first { it.options.title == "Spacer po Parku Zielona" }
        // onMarkerClick returning true means the click was consumed. layOut then measures the
        // route panel so its texts count as shown.
        assertTrue(map.markerClickListener!!.onMarkerClick(start))
        activity.layOut()
        val panel = activity.findViewById<View>(R.id.route_detail_panel)
        assertTrue(activity.shownTexts(panel).containsAll(listOf("Spacer po Parku Zielona", "30 min", "1.8 km")))

        // Trip 3914's GPX: x is the distance walked so far, y the elevation; the axis spans 100 m.
        val chart = panel.findViewById<LineChart>(R.id.route_detail_chart)
        // single() also asserts that the chart holds exactly one data set.
        val entries = chart.data!!.dataSets.single().values
        // Each x may differ by up to 0.5 m. Two entries share x 1539.2, so the chart keeps a point
        // that adds no distance.
        listOf(0.0, 730.6, 1539.2, 1539.2, 1724.6, 1881.4).zip(entries).forEach { (x, entry) ->
            assertEquals(x, entry.x.toDouble(), 0.5)
        }
        assertEquals(listOf(270f, 276f, 283f, 283f, 285f, 290f), entries.map { it.y })
        // The elevations span only 270 to 290 m. The axis keeps its minimum at the lowest point
        // and stretches its maximum to 270 + 100 = 370, so it spans 100 m.
        assertEquals(270f, chart.axisLeft.axisMinimum)
        assertEquals(370f, chart.axisLeft.axisMaximum)

        val navController = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        panel.findViewById<View>(R.id.route_detail_more_button).performClick()
        // The more button enters a nested graph, so the check is on the parent of the current
        // destination.
        assertEquals(R.id.feature_trip_detail, navController.currentDestination?.parent?.id)
    }

    @Test
    fun chartMeasuresBetweenKeptPointsAndKeepsASpanOverAHundredMetres() {
        // The first point has no elevation and is dropped; the next is the chart's start.
        val gpx = """<gpx><trk><trkseg><trkpt lat="50.30" lon="19.10"></trkpt>
            <trkpt lat="50.32" lon="19.10"><ele>200</ele></trkpt>
            <trkpt lat="50.33" lon="19.10"><ele>450</ele></trkpt></trkseg></trk></gpx>"""
        val trace = TripTrace.fromGpx(gpx)
        val route = MapRoute("r", Photo.Resource(R.drawable.no_photo), 10.minutes, Distance(0.0),
            trace.points.first(), trace, listOf(), MapRouteDetailConnection.CannotStartDetail)
        // The view inflates themed widgets, so it needs a context wrapped in the app theme, not
        // the bare application.
        val view = RouteDetailChartView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        view.render(route)

        val chart = view.findViewById<LineChart>(R.id.route_detail_chart)
        val entries = chart.data!!.dataSets.single().values
        assertEquals(listOf(200f, 450f), entries.map { it.y })
        assertEquals(0f, entries[0].x)
        // The second x is measured from the first kept point, points[1], not from the dropped
        // points[0].
        assertEquals(trace.points[1].distanceToPoint(trace.points[2]).inMeters, entries[1].x.toDouble(), 0.5)
        // Here the span of 200 to 450 m is already over 100 m, so the axis is exactly the data
        // range.
        assertEquals(200f, chart.axisLeft.axisMinimum)
        assertEquals(450f, chart.axisLeft.axisMaximum)
    }

    private fun start(open: (OutsideActivityAppNav) -> Unit) {
        activity = startFromIntro(open).get()
        activity.layOut()
        // The long-click test uses map straight after start, so it relies on this callback having
        // run by then.
        activity.findViewById<ControlledMapView>(R.id.map_view).runOnMap { map = it }
    }

    private fun markerTitles() = map.markers.map { it.options.title }

    /**
     * Runs on every waitUntil poll, laying out again before reading the target. Each coordinate
     * must match within 1e-6 degrees, so 50.3423004 passes but 50.34231 does not.
     */
    private fun isCameraAt(latitude: Double, longitude: Double): Boolean {
        activity.layOut()
        val target = map.cameraPosition.target
        return Math.abs(target.latitude - latitude) < 1e-6 && Math.abs(target.longitude - longitude) < 1e-6
    }
}
