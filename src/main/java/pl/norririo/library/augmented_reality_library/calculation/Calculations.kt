/*
 * Computes the bearing from the user to a POI, treating the latitude and longitude differences as
 * flat x/y offsets. The arctangent of the absolute ratio gives an angle from the north-south axis,
 * and the signs of the differences place it in a quadrant, giving 0 to 360.
 */
package pl.norririo.library.augmented_reality_library.calculation

import pl.norririo.library.augmented_reality_library.POI
import kotlin.math.abs
import kotlin.math.atan

class Calculations {

    companion object {
        fun calculateTeoreticalAzimuth(userLat: Double, userLong: Double, poi: POI): Double {
            val deltaLatDiff = poi.latitude - userLat
            val deltaLongDiff = poi.longitude - userLong
            // With no latitude difference the ratio is infinite and the angle is 90; if both
            // differences are zero it is NaN.
            val angleDegrees = Math.toDegrees(atan(abs(deltaLongDiff / deltaLatDiff)))
            // Pick the quadrant from the signs of the latitude and longitude differences,
            // giving an azimuth measured clockwise from north.
            return when {
                deltaLatDiff > 0 && deltaLongDiff > 0 -> {
                    angleDegrees
                }
                deltaLatDiff < 0 && deltaLongDiff >= 0 -> {
                    180 - angleDegrees
                }
                // Example: both differences -1 give 45, so the result is 225, south-west.
                deltaLatDiff < 0 && deltaLongDiff < 0 -> {
                    180 + angleDegrees
                }
                deltaLatDiff >= 0 && deltaLongDiff < 0 -> {
                    360 - angleDegrees
                }
                else -> {
                    // Reached when the latitude difference is positive and the longitude
                    // difference is zero (0, north), or the latitude difference is zero and the
                    // longitude difference is positive or zero (90 east, or NaN when both are
                    // zero).
                    angleDegrees
                }
            }
        }
    }
}
