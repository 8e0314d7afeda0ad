package pl.norririo.treespot.guideModel.place.list

import pl.norririo.treespot.guideCommon.place.Place

/**
 * The default instance is loading, with no places and the map button shown.
 */
data class PlaceListViewState(
    val showLoading: Boolean = true,
    val showSuccess: Boolean = false,
    val places: List<Place> = listOf(),
    val isMapButtonVisible: Boolean = true
)
