// Stand-in for the Google Maps SDK: the map's projection, Web Mercator around the camera target,
// which sits in the middle of the map view.
package com.google.android.gms.maps

import android.graphics.Point

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin

class Projection internal constructor(
    private val camera: CameraPosition,
    private val width: Int,
    private val height: Int,
    private val density: Float
) {

    fun toScreenLocation(location: LatLng): Point {
        val size = worldSize(camera.zoom, density)
        val x = worldX(location.longitude, size) - worldX(camera.target.longitude, size)
        val y = worldY(location.latitude, size) - worldY(camera.target.latitude, size)
        return Point((x + width / 2.0).roundToInt(), (y + height / 2.0).roundToInt())
    }

    internal companion object {
        /** The world is 256 dp wide at zoom 0 and doubles with every zoom level. */
        fun worldSize(zoom: Float, density: Float) = 256.0 * density * 2.0.pow(zoom.toDouble())

        fun worldX(longitude: Double, size: Double) = (longitude + 180.0) / 360.0 * size

        fun worldY(latitude: Double, size: Double): Double {
            val sinLat = sin(Math.toRadians(latitude)).coerceIn(-0.9999, 0.9999)
            return (0.5 - ln((1 + sinLat) / (1 - sinLat)) / (4 * PI)) * size
        }
    }
}
