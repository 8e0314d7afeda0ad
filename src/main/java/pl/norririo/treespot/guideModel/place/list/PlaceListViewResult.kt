/*
 * Results for the place list, each copying the last state. Loaded places end loading and show
 * success, while a change of the map button's visibility touches nothing else.
 */
package pl.norririo.treespot.guideModel.place.list

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.guideCommon.place.Place

sealed class PlaceListViewResult : ViewResult<PlaceListViewState> {
    class PlacesLoaded(val places: List<Place>) : PlaceListViewResult() {
        override fun toViewState(lastState: PlaceListViewState) =
            lastState.copy(showLoading = false, showSuccess = true, places = places)
    }

    class MapButtonVisibilityChanged(val isVisible: Boolean) : PlaceListViewResult() {
        override fun toViewState(lastState: PlaceListViewState) = lastState.copy(isMapButtonVisible = isVisible)
    }
}
