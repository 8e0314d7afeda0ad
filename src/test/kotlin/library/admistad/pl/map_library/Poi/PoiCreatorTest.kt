/*
 * Checks under Robolectric that PoiCreator gives stops lying close together a single marker and
 * splits them once the camera zooms in far enough.
 */
package library.admistad.pl.map_library.Poi

import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import library.admistad.pl.map_library.CameraUpdate.safeUpdate
import library.admistad.pl.map_library.Clustering.AbstractClusterInfoAdapter
import library.admistad.pl.map_library.Clustering.ClusterItem
import library.admistad.pl.map_library.Clustering.DefaultIconGenerator
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PoiCreatorTest {

    /**
     * A minimal cluster item: a point with a fixed title and no snippet.
     */
    private data class Stop(val lat: Double, val lng: Double) : ClusterItem {
        override fun getLatitude() = lat
        override fun getLongitude() = lng
        override fun getTitle() = "stop"
        override fun getSnippet() = null
    }

    @Test
    fun nearbyStopsShareOneMarkerUntilZoomedIn() {
        val context = RuntimeEnvironment.getApplication()
        val mapView = ControlledMapView(context)
        // The PoiCreator gets info windows that return no views, the argument 100, click handlers
        // that do nothing, and an icon generator with one fixed resource icon.
        val poiCreator = PoiCreator(
            mapView,
            context,
            object : AbstractClusterInfoAdapter<Stop>(context) {
                override fun getInfoWindow(marker: Marker, item: Stop?): View? = null
                override fun getInfoContents(marker: Marker, itemFromMarker: Stop?): View? = null
            },
            100,
            onItemInfoWindowClick = { _, _ -> },
            onMarkerClick = { true },
            iconGenerator = object : DefaultIconGenerator<Stop>(context) {
                override fun getClusterItemIcon(clusterItem: Stop) = BitmapDescriptorFactory.fromResource(1)
            }
        )
        lateinit var map: GoogleMap
        // map is read on the next line, so this relies on runOnMap calling back before it returns.
        // Otherwise the lateinit read throws.
        mapView.runOnMap { map = it }
        // Centres on the first stop at zoom 14, without animation.
        map.safeUpdate(CameraUpdateFactory.newLatLngZoom(LatLng(50.32, 19.19), 14f), false)

        val far = Stop(50.35, 19.25)
        // The first two stops lie a few tens of metres apart. The third is several kilometres
        // away.
        poiCreator.items = listOf(Stop(50.3200, 19.1900), Stop(50.3203, 19.1904), far)
        assertEquals(2, map.markers.size)
        // The shared marker has a null tag, while a lone item's marker is tagged with the item
        // itself. The cluster's marker comes first.
        assertEquals(listOf(null, far), map.markers.map { it.tag })

        map.safeUpdate(CameraUpdateFactory.newLatLngZoom(LatLng(50.32, 19.19), 19f), false)
        // At zoom 19 the near pair separate, giving one marker per stop.
        assertEquals(3, map.markers.size)
    }
}
