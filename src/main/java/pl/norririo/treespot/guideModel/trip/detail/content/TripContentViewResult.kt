/*
 * Results for the trip's content. ContentLoaded sets the trip, description, photos, places and
 * favourites flag, while LocationLoaded sets only the user's location. Because each result copies
 * the last state, neither result erases what the other one set.
 */
package pl.norririo.treespot.guideModel.trip.detail.content

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.trip.Trip

/**
 * The trip's content arriving and the user's location arriving, in either order.
 */
sealed class TripContentViewResult : ViewResult<TripContentViewState> {

    class ContentLoaded(
        val trip: Trip,
        val description: String,
        val photos: List<Photo>,
        val places: List<Place>,
        val inFavourites: Boolean
    ) : TripContentViewResult() {
        override fun toViewState(lastState: TripContentViewState) = lastState.copy(
            trip = trip, description = description, photos = photos, places = places, inFavourites = inFavourites
        )
    }

    /**
     * Each new location replaces the previous one, and distanceToTrip in the state is derived from
     * it.
     */
    class LocationLoaded(val location: LatLngAlt) : TripContentViewResult() {
        override fun toViewState(lastState: TripContentViewState) = lastState.copy(userLocation = location)
    }
}
