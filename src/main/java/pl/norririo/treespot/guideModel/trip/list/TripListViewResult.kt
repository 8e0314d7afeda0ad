/*
 * Results for the trip list, each copying the last state. Loaded trips end loading and show
 * success, while a change of the map button's visibility touches nothing else.
 */
package pl.norririo.treespot.guideModel.trip.list

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.guideCommon.trip.Trip

sealed class TripListViewResult : ViewResult<TripListViewState> {
    class TripsLoaded(val trips: List<Trip>) : TripListViewResult() {
        override fun toViewState(lastState: TripListViewState) =
            lastState.copy(showLoading = false, showSuccess = true, trips = trips)
    }

    class MapButtonVisibilityChanged(val isVisible: Boolean) : TripListViewResult() {
        override fun toViewState(lastState: TripListViewState) = lastState.copy(isMapButtonVisible = isVisible)
    }
}
