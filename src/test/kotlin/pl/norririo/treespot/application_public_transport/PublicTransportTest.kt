/*
 * End-to-end tests of the public transport feature on a tall 400 by 1200 dp screen, driven through
 * PublicTransportScreens on the shipped data. They search for connections, browse lines down to a
 * timetable, open a stop's detail, and open PublicTransportMapActivity to read the GoogleMap it
 * holds. The map tests read private lazy properties of PublicTransportMapFragment through field,
 * which depends on the mapFragment set by the latest openMap call.
 */
package pl.norririo.treespot.application_public_transport

import android.content.Intent
import com.google.android.gms.maps.GoogleMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import pl.norririo.treespot.application_public_transport.PublicTransportScreens.clickRowWith
import pl.norririo.treespot.application_public_transport.PublicTransportScreens.currentFragment
import pl.norririo.treespot.application_public_transport.PublicTransportScreens.open
import pl.norririo.treespot.application_public_transport.PublicTransportScreens.prepareData
import pl.norririo.treespot.application_public_transport.PublicTransportScreens.search
import pl.norririo.treespot.application_public_transport.PublicTransportScreens.settle
import pl.norririo.treespot.application_public_transport.PublicTransportScreens.texts
import pl.norririo.treespot.application_public_transport.screenImplementation.busLine.list.BusLineListFragment
import pl.norririo.treespot.application_public_transport.screenImplementation.busStop.detail.BusStopDetailFragment
import pl.norririo.treespot.application_public_transport.screenImplementation.foundConnections.FoundConnectionsFragment
import pl.norririo.treespot.application_public_transport.screenImplementation.find_connection.ConnectionDetailFragment
import pl.norririo.treespot.application_public_transport.screenImplementation.find_connection.BusNodeViewHolder
import pl.norririo.treespot.application_public_transport.screenImplementation.map.BusStopMarker
import pl.norririo.treespot.application_public_transport.screenImplementation.map.PublicTransportMapActivity
import pl.norririo.treespot.application_public_transport.screenImplementation.map.PublicTransportMapFragment
import pl.norririo.treespot.application_public_transport.screenImplementation.map.PublicTransportMapViewModel
import pl.norririo.treespot.application_public_transport.screenImplementation.timetable.TimetableFragment
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirectionId
import pl.norririo.treespot.publicTransportCommon.busDirection.model.putBusDirectionId
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStopId
import pl.norririo.treespot.publicTransportCommon.busStop.model.putBusStopId
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import library.admistad.pl.map_library.Poi.PoiCreator
import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.publicTransportCommon.busConnections.model.BusNode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class PublicTransportTest {

    @Test
    fun introFindsConnectionsAndOneOpensItsDetail() {
        val activity = open()
        activity.search("Centrum", "Gołonóg", 10)
        val found = activity.currentFragment() as FoundConnectionsFragment
        settle { found.requireView().findViewById<android.view.View>(R.id.bus_connection_list).texts().isNotEmpty() }

        val rows = found.requireView().findViewById<android.view.View>(R.id.bus_connection_list).texts()
        // The first connection leaves at 10:06 and arrives at 10:18, so its length reads 12 min.
        assertEquals(listOf("10:06", "10:18", "12 min"), rows.take(3))
        assertTrue(rows.contains("21"))
        // The info text stays GONE while connections are listed.
        assertEquals(android.view.View.GONE, found.requireView().findViewById<android.view.View>(R.id.info_text).visibility)

        // Clicking the departure time picks the first connection row and opens its detail.
        found.requireView().clickRowWith("10:06")
        val detail = activity.currentFragment() as ConnectionDetailFragment
        settle { detail.requireView().texts().contains("Gołonóg") }
        assertTrue(detail.requireView().findViewById<android.view.View>(R.id.bus_node_list).texts()
            .containsAll(listOf("21", "Centrum", "Gołonóg", "10:06", "10:18")))

        // The ride's row, taken again for a walk, keeps none of the ride's stops
        val row = detail.requireView().findViewById<RecyclerView>(R.id.bus_node_list).findViewHolderForAdapterPosition(0) as BusNodeViewHolder
        row.bind(1, BusNode.WalkNode("10:18", "10:25", 420, Distance(500.0)))
        assertEquals(listOf("", ""), listOf(R.id.first_stop_name, R.id.last_stop_name).map { row.itemView.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun sameStopsOrNoCourseFindNothing() {
        val activity = open()
        // Searching from a stop to itself must end on the found screen with the info text shown in
        // place of rows.
        activity.search("Centrum", "Centrum", 10)
        val found = activity.currentFragment() as FoundConnectionsFragment
        settle { found.requireView().findViewById<android.widget.TextView>(R.id.info_text).visibility == android.view.View.VISIBLE }
        assertEquals("No connections found", found.requireView().findViewById<android.widget.TextView>(R.id.info_text).text.toString())
    }

    @Test
    fun linesOpenTheirDetailAndAStopItsTimetable() {
        val activity = open()
        activity.findViewById<android.view.View>(R.id.lines_text).performClick(); settle()
        val lines = activity.currentFragment() as BusLineListFragment
        settle { lines.requireView().texts().contains("40") }
        // Section headers for trams and buses come before their line numbers in the same list.
        assertEquals(listOf("Tram Tramwaje", "21", "Bus Autobusy", "40"), lines.requireView().findViewById<android.view.View>(R.id.bus_line_list).texts())

        lines.requireView().clickRowWith("40")
        // The direction chooser is the last child fragment of the current screen when there is
        // one, and otherwise the screen itself.
        val dialog = activity.currentFragment().childFragmentManager.fragments.lastOrNull() ?: activity.currentFragment()
        settle { dialog.requireView().texts().contains("Szpital") }
        dialog.requireView().findViewById<android.view.View>(R.id.bus_direction_list).clickRowWith("Szpital")
        settle { activity.currentFragment().view?.texts()?.contains("Szpital") == true }
        val detail = activity.currentFragment().requireView()
        // Empty texts and distances ending in m or km are filtered out, leaving each stop name
        // followed by an s text.
        assertEquals(listOf("Pałac Kultury", "s", "Szpital", "s"), detail.findViewById<android.view.View>(R.id.bus_stop_list).texts().filter { it != "" && !it.endsWith(" m") && !it.endsWith(" km") })

        // Clicking a stop in the direction's list opens its timetable.
        detail.findViewById<android.view.View>(R.id.bus_stop_list).clickRowWith("Szpital")
        val timetable = activity.currentFragment() as TimetableFragment
        settle { timetable.requireView().findViewById<android.view.View>(R.id.timetable_hours_list).texts().isNotEmpty() }
        assertEquals(listOf("15", "12s"), timetable.requireView().findViewById<android.view.View>(R.id.timetable_hours_list).texts())
    }

    @Test
    fun stopsOpenTheDetailWithLinesAndDirections() {
        val activity = open()
        activity.findViewById<android.view.View>(R.id.stops_text).performClick(); settle()
        // The stop list is waited on through its texts before the row for Reden is clicked.
        activity.currentFragment().requireView().also { view -> settle { view.texts().contains("Reden") } }.clickRowWith("Reden")
        val detail = activity.currentFragment() as BusStopDetailFragment
        settle { detail.requireView().findViewById<android.view.View>(R.id.bus_direction_list).texts().isNotEmpty() }
        assertEquals("Reden", detail.requireView().findViewById<android.widget.TextView>(R.id.bus_stop_detail_name).text.toString())
        assertEquals(listOf("21", "Reden", "Gołonóg", "Gołonóg", "Reden"), detail.requireView().findViewById<android.view.View>(R.id.bus_direction_list).texts())
    }

    @Test
    fun stopMapShowsTheDirectionsStopsAndAMarkersInfoWindow() {
        prepareData()
        // Direction 211 alone gives one polyline with four points.
        val line = openMap(Bundle().putBusDirectionId(BusDirectionId(211)))
        settle { line.polylines.isNotEmpty() }
        assertEquals(listOf(50.315, 50.322, 50.319, 50.343), line.polylines.single().options.points.map { it.latitude })

        val stop = openMap(Bundle().putBusStopId(BusStopId(1)))
        settle { stop.markers.isNotEmpty() }
        // The click listener is called directly with the only marker, which opens the info window
        // checked below.
        stop.markerClickListener!!.onMarkerClick(stop.markers.single())
        assertEquals(listOf("Centrum"), stop.infoWindow!!.texts())
    }

    @Test
    fun theTimetablesMapShowsEachStopOfItsDirectionOnce() {
        prepareData()
        // With both a stop and a direction, the map still draws only the direction's single
        // polyline.
        val map = openMap(Bundle().putBusStopId(BusStopId(1)).putBusDirectionId(BusDirectionId(211)))
        // viewModel is read before settle, so the wait can also cover busStopLiveData being set.
        val viewModel = mapFragment.field("viewModel") as PublicTransportMapViewModel
        settle { map.polylines.isNotEmpty() && viewModel.busStopLiveData.value != null }

        assertEquals(listOf(50.315, 50.322, 50.319, 50.343), map.polylines.single().options.points.map { it.latitude })
        @Suppress("UNCHECKED_CAST")
        val items = (mapFragment.field("poiCreator") as PoiCreator<BusStopMarker>).items
        // Sorted ids make the check independent of marker order, and four distinct ids show that
        // stop 1, also named in the extras, gets no second marker.
        assertEquals(listOf(1, 3, 5, 6), items.map { it.busStop.id.rawValue }.sorted())
    }

    /**
     * Set by each openMap call; field and the map tests read it afterwards.
     */
    private lateinit var mapFragment: PublicTransportMapFragment

    /**
     * A property declared by lazy keeps its Lazy in a private field named after the property with
     * a $delegate suffix. getDeclaredField searches only this class, and reading value creates the
     * object if it does not exist yet.
     */
    private fun Any.field(name: String): Any? =
        (javaClass.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(this) as Lazy<*>).value

    /**
     * Builds the map activity with the given extras and takes its only fragment.
     */
    private fun openMap(extras: Bundle): GoogleMap {
        val intent = Intent(RuntimeEnvironment.getApplication(), PublicTransportMapActivity::class.java).putExtras(extras)
        val activity = Robolectric.buildActivity(PublicTransportMapActivity::class.java, intent).setup().get()
        lateinit var map: GoogleMap
        mapFragment = activity.supportFragmentManager.fragments.single() as PublicTransportMapFragment
        // map is returned right after runOnMap, so the callback must run before runOnMap returns;
        // otherwise reading the lateinit map throws UninitializedPropertyAccessException.
        mapFragment.mapView.runOnMap { map = it }
        return map
    }
}
