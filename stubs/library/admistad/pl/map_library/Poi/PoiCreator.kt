// Replacement for the map library's PoiCreator: puts items on the map as markers and groups the
// ones that lie close together on screen into cluster markers.
package library.admistad.pl.map_library.Poi

import android.content.Context

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import library.admistad.pl.map_library.Clustering.AbstractClusterInfoAdapter
import library.admistad.pl.map_library.Clustering.ClusterItem
import library.admistad.pl.map_library.Clustering.IconGenerator
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import library.admistad.pl.map_library.Marker.MarkerOptionsCreator

import kotlin.math.hypot

/**
 * Items closer than clusterDistance (dp) on screen share one marker with the cluster icon; a lone
 * item gets its own marker, built by markerCreator and tagged with the item. The grouping is
 * redone when items change and when the zoom changes. A tap on an item's marker opens its info
 * window through infoAdapter, then goes to onMarkerClick.
 */
class PoiCreator<T : ClusterItem>(
    private val mapView: ControlledMapView,
    context: Context,
    infoAdapter: AbstractClusterInfoAdapter<T>,
    clusterDistance: Int,
    onItemInfoWindowClick: (Marker, T) -> Unit,
    onMarkerClick: (Marker) -> Boolean,
    private val iconGenerator: IconGenerator<T>
) {

    private val distancePx = clusterDistance * context.resources.displayMetrics.density
    private val markers = mutableListOf<Marker>()
    private var clusteredZoom: Float? = null

    var markerCreator: MarkerOptionsCreator = object : MarkerOptionsCreator {
        override fun create(
            latLng: LatLng,
            markerIcon: BitmapDescriptor,
            markerSnippet: String?,
            markerTitle: String?
        ) = MarkerOptions().position(latLng).icon(markerIcon).snippet(markerSnippet)
            .title(markerTitle)
    }

    var items: List<T> = emptyList()
        set(value) {
            field = value
            mapView.runOnMap(::render)
        }

    init {
        mapView.runOnMap { map ->
            map.setInfoWindowAdapter(infoAdapter)
            map.setOnMarkerClickListener { marker ->
                if (marker.tag != null) marker.showInfoWindow()
                onMarkerClick(marker)
            }
            map.setOnInfoWindowClickListener { marker ->
                @Suppress("UNCHECKED_CAST")
                (marker.tag as? T)?.let { onItemInfoWindowClick(marker, it) }
            }
        }
        mapView.addOnMapCameraMoveAction { map ->
            if (map.cameraPosition.zoom != clusteredZoom) render(map)
            false
        }
    }

    private fun render(map: GoogleMap) {
        markers.forEach { it.remove() }
        markers.clear()
        clusteredZoom = map.cameraPosition.zoom
        cluster(map).forEach { group ->
            val marker = if (group.size == 1) {
                val item = group.single()
                map.addMarker(
                    markerCreator.create(
                        item.latLng(),
                        iconGenerator.getClusterItemIcon(item),
                        item.getSnippet(),
                        item.getTitle()
                    )
                ).apply { tag = item }
            } else {
                val center = LatLng(
                    group.map { it.getLatitude() }.average(),
                    group.map { it.getLongitude() }.average()
                )
                map.addMarker(
                    MarkerOptions().position(center).icon(iconGenerator.getClusterIcon(group.size))
                )
            }
            markers.add(marker)
        }
    }

    /**
     * Greedy, in item order: each item not yet taken starts a group of all free items within the
     * distance of it.
     */
    private fun cluster(map: GoogleMap): List<List<T>> {
        val projection = map.projection
        val points = items.map { projection.toScreenLocation(it.latLng()) }
        val taken = BooleanArray(items.size)
        return items.indices.mapNotNull { i ->
            if (taken[i]) return@mapNotNull null
            items.indices.filter { j ->
                !taken[j] && hypot(
                    (points[j].x - points[i].x).toDouble(),
                    (points[j].y - points[i].y).toDouble()
                ) <= distancePx
            }.map { j -> taken[j] = true; items[j] }
        }
    }

    private fun T.latLng() = LatLng(getLatitude(), getLongitude())
}
