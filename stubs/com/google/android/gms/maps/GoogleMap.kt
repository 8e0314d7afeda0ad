// Stand-in for the Google Maps SDK: keeps what the code puts on the map (markers, polylines, tile
// overlays, camera position, listeners, the open info window) so a run can read it back; draws
// nothing.
package com.google.android.gms.maps

import android.view.View

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions

class GoogleMap {

    var mapType: Int = MAP_TYPE_NORMAL

    /**
     * Size and density of the view that shows the map; the projection and bounds updates use them.
     * The map view sets them.
     */
    internal var width = 0
    internal var height = 0
    internal var density = 1f

    private val markerList = mutableListOf<Marker>()
    private val polylineList = mutableListOf<Polyline>()
    private val tileOverlayList = mutableListOf<TileOverlay>()

    /** What is on the map now, in the order it was added; removed items leave these lists. */
    val markers: List<Marker> get() = markerList.toList()
    val polylines: List<Polyline> get() = polylineList.toList()
    val tileOverlays: List<TileOverlay> get() = tileOverlayList.toList()

    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f)
        private set

    val projection: Projection get() = Projection(cameraPosition, width, height, density)

    var infoWindowAdapter: InfoWindowAdapter? = null
        private set
    var markerClickListener: OnMarkerClickListener? = null
        private set
    var infoWindowClickListener: OnInfoWindowClickListener? = null
        private set
    var cameraMoveListener: OnCameraMoveListener? = null
        private set
    var mapLongClickListener: OnMapLongClickListener? = null
        private set

    /** The info window open now: the one the adapter built for the marker last shown. */
    var infoWindow: View? = null
        private set

    fun addMarker(options: MarkerOptions): Marker =
        Marker(options, { markerList.remove(it) }) { marker ->
            infoWindow = infoWindowAdapter?.let { it.getInfoWindow(marker) ?: it.getInfoContents(marker) }
        }.also { markerList.add(it) }

    fun addPolyline(options: PolylineOptions): Polyline =
        Polyline(options) { polylineList.remove(it) }.also { polylineList.add(it) }

    fun addTileOverlay(options: TileOverlayOptions): TileOverlay =
        TileOverlay(options) { tileOverlayList.remove(it) }.also { tileOverlayList.add(it) }

    /** Moves at once and tells the camera move listener, as the end of a gesture would. */
    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.positionOn(this)
        cameraMoveListener?.onCameraMove()
    }

    /** There is no animation to wait for: the camera ends where the animation would. */
    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) {
        infoWindowAdapter = adapter
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener?) {
        infoWindowClickListener = listener
    }

    fun setOnCameraMoveListener(listener: OnCameraMoveListener?) {
        cameraMoveListener = listener
    }

    fun setOnMapLongClickListener(listener: OnMapLongClickListener?) {
        mapLongClickListener = listener
    }

    interface InfoWindowAdapter {
        fun getInfoWindow(marker: Marker): View?
        fun getInfoContents(marker: Marker): View?
    }

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    fun interface OnInfoWindowClickListener {
        fun onInfoWindowClick(marker: Marker)
    }

    fun interface OnCameraMoveListener {
        fun onCameraMove()
    }

    fun interface OnMapLongClickListener {
        fun onMapLongClick(point: LatLng)
    }

    companion object {
        const val MAP_TYPE_NONE = 0
        const val MAP_TYPE_NORMAL = 1
    }
}
