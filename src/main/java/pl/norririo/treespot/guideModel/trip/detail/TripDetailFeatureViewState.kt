package pl.norririo.treespot.guideModel.trip.detail

import pl.norririo.treespot.guideCommon.place.Place

/**
 * The trip screen's map buttons and its places menu. The map buttons show once the trip is
 * loaded; the places button only in full screen, where the sheet with the places is hidden.
 */
data class TripDetailFeatureViewState(
    val showFullScreen: Boolean = false,
    val showPlacesButton: Boolean = false,
    val showLayersButton: Boolean = false,
    val showLocationButton: Boolean = false,
    val showFullScreenButton: Boolean = false,
    val showPlacesMenu: Boolean = false,
    val places: List<Place> = listOf()
)
