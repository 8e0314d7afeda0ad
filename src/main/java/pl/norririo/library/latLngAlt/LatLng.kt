/*
 * Plain parcelable point whose create factory builds one at altitude 0.
 */
package pl.norririo.library.latLngAlt

import kotlinx.parcelize.Parcelize

@Parcelize
data class LatLng(
    override val latitude: Double,
    override val longitude: Double,
    override val altitude: Double = 0.0
) : LatLngAlt {
    companion object {
        fun create(latitude: Double, longitude: Double) = LatLng(latitude, longitude)
    }
}
