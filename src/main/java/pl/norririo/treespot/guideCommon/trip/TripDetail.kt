package pl.norririo.treespot.guideCommon.trip

import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

/**
 * A trip with what its own screen shows: description, photos, the places on its way in order and
 * its route.
 */
data class TripDetail(
    val trip: Trip,
    val description: String,
    val photos: List<PhotoWithDescription>,
    val places: List<Place>,
    val isInFavourites: Boolean,
    val tripTrace: TripTrace
)
