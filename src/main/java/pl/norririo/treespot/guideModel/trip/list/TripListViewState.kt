package pl.norririo.treespot.guideModel.trip.list

import pl.norririo.treespot.guideCommon.trip.Trip

/**
 * The default instance is loading, with no trips and the map button shown.
 */
data class TripListViewState(
    val showLoading: Boolean = true,
    val showSuccess: Boolean = false,
    val trips: List<Trip> = listOf(),
    val isMapButtonVisible: Boolean = true
)
