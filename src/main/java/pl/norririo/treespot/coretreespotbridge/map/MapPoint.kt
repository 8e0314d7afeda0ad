package pl.norririo.treespot.coretreespotbridge.map

import kotlinx.parcelize.Parcelize
import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * A point of a route with the elevation its track gives (0.0 when the track has none); its
 * altitude is that elevation.
 */
@Parcelize
data class MapPoint(
    override val latitude: Double,
    override val longitude: Double,
    val elevation: Double
) : LatLngAlt {
    override val altitude: Double get() = elevation
}
