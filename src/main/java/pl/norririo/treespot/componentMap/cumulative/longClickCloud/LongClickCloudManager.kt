/*
 * Shows an info cloud at the map point the user long-presses, keeps it pinned to that geographic
 * point while the camera moves, and removes it on request. initialize must be called once to
 * register both map listeners. Only one cloud is tracked at a time, through the cloud handle and
 * its LatLng, which are set and cleared together.
 */
package pl.norririo.treespot.componentMap.cumulative.longClickCloud

import android.graphics.Point
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import library.admistad.pl.map_library.Cloud.AbsCloudView
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.latLngAlt.LatLngAlt

class LongClickCloudManager(
    val mapView: ControlledMapView,
    onNavigationPointSelected: (LatLngAlt) -> Unit
) {

    /**
     * The cloud receives removeCloud as its close callback, so closing it from inside also clears
     * the tracked handle and position here.
     */
    private val cloud: LongClickCloud = LongClickCloud(
        mapView.cloudContainer,
        { removeCloud() },
        onNavigationPointSelected
    )

    private var lastLongClickCloud: AbsCloudView.Cloud<*>? = null
    private var lastLongClickCloudPosition: LatLng? = null

    private fun removeCloud() {
        lastLongClickCloud?.remove()
        lastLongClickCloud = null
        lastLongClickCloudPosition = null
    }

    private fun show(latLng: LatLng, map: GoogleMap) {
        // Any earlier cloud is removed first, so a new long press replaces it rather than stacking
        // a second one.
        removeCloud()
        lastLongClickCloudPosition = latLng
        cloud.setItems(listOf(LocationInfo(latLng.toLatLngAlt())))
        val point = map.projection?.toScreenLocation(latLng)

        // If the map has no projection, the cloud is placed at screen point (0, 0).
        lastLongClickCloud = cloud.showView(point?.x ?: 0, point?.y ?: 0)

    }

    fun initialize() {
        mapView.addOnMapCameraMoveAction { map ->
            lastLongClickCloudPosition?.let { position ->
                lastLongClickCloud?.let {
                    // A cloud already removed is not repositioned, even though its position is
                    // still stored.
                    if (!it.isRemoved) {
                        val point: Point = map.projection.toScreenLocation(position)
                        lastLongClickCloud?.updatePosition(point.x, point.y)
                    }
                }
            }
            return@addOnMapCameraMoveAction false
        }

        mapView.addOnMapLongClickAction { map, point ->
            show(point, map)
            return@addOnMapLongClickAction true
        }
    }

    fun hide() {
        removeCloud()
    }
}
