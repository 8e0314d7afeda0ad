/*
 * Holds the trip's map route segments and places, both empty by default.
 */
package pl.norririo.treespot.guideModel.trip.detail.map

import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.guideCommon.place.Place

data class TripMapViewState(
    val tripTrace: List<MapSegment> = listOf(),
    val tripPlaces: List<Place> = listOf(),
)
