package pl.norririo.treespot.guideCommon.trip

import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * The trips whose routes pass under a point clicked on the map.
 */
data class ClickedTrips(
    val trips: List<Trip>,
    val clickedPoint: LatLngAlt
)
