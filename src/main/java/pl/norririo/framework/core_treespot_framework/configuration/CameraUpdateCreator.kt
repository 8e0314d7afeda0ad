package pl.norririo.framework.core_treespot_framework.configuration

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * The camera moves the app's maps make.
 */
class CameraUpdateCreator {
    fun getCameraUpdate(zoom: Float, latLng: LatLng): CameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom)

    /** Shows every point, padding pixels from the map's edges. */
    fun getCameraUpdate(padding: Int, points: List<LatLng>): CameraUpdate =
        CameraUpdateFactory.newLatLngBounds(
            points.fold(LatLngBounds.builder()) { builder, point -> builder.include(point) }.build(),
            padding
        )
}
