package pl.norririo.treespot.coretreespotbridge.map

import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * A piece of a route drawn on the map: its points in drawing order.
 */
interface MapSegment {
    val id: Int
    val points: List<LatLngAlt>
}
