package pl.norririo.treespot.guideModel.trip.detail.content

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.trip.Trip

/**
 * The trip's content in the sheet: the trip, its description, photos and places, and the user's
 * distance from its start once both are known.
 */
data class TripContentViewState(
    val trip: Trip? = null,
    val description: String = "",
    val photos: List<Photo> = listOf(),
    val places: List<Place> = listOf(),
    val inFavourites: Boolean = false,
    val userLocation: LatLngAlt? = null
) {
    val distanceToTrip: Distance? get() = trip?.let { userLocation?.distanceToPoint(it.position) }
}
