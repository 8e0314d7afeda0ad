// Stand-in for the Google Maps SDK: builds camera updates; bounds are fitted to the map view's
// size as the SDK does.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import kotlin.math.log2
import kotlin.math.min

object CameraUpdateFactory {

    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate { CameraPosition(latLng, zoom) }

    /**
     * Like the SDK, fails with IllegalStateException while the map view has no size yet.
     */
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate { map ->
        check(map.width > 0 && map.height > 0) { "Map size can't be 0" }
        val size = Projection.worldSize(0f, map.density)
        val spanX = Projection.worldX(bounds.northeast.longitude, size) -
                Projection.worldX(bounds.southwest.longitude, size)
        val spanY = Projection.worldY(bounds.southwest.latitude, size) -
                Projection.worldY(bounds.northeast.latitude, size)
        val scale = min(
            (map.width - 2 * padding) / spanX.coerceAtLeast(1e-9),
            (map.height - 2 * padding) / spanY.coerceAtLeast(1e-9)
        )
        CameraPosition(bounds.center, log2(scale).toFloat().coerceIn(0f, 21f))
    }
}
