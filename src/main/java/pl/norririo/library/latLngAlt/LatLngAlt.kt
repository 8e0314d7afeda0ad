package pl.norririo.library.latLngAlt

import android.os.Parcelable
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import pl.norririo.library.units.distance.Distance

/**
 * A point on the Earth with its altitude in meters.
 */
interface LatLngAlt : Parcelable {
    val latitude: Double
    val longitude: Double
    val altitude: Double

    /**
     * Great-circle distance on a sphere of the Earth's mean radius; altitude is left out.
     */
    fun distanceToPoint(point: LatLngAlt): Distance {
        val dLat = Math.toRadians(point.latitude - latitude)
        val dLon = Math.toRadians(point.longitude - longitude)
        val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(latitude)) * cos(Math.toRadians(point.latitude)) * sin(dLon / 2) * sin(dLon / 2)
        return Distance(EARTH_RADIUS_METERS * 2 * atan2(sqrt(a), sqrt(1 - a)))
    }

    companion object {
        const val EARTH_RADIUS_METERS = 6371008.8

        fun create(latitude: Double, longitude: Double, altitude: Double = 0.0): LatLngAlt =
            LatLng(latitude, longitude, altitude)
    }
}
