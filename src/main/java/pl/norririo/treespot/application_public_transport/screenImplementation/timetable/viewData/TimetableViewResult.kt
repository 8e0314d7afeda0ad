/*
 * Turns timetable load outcomes into the next TimetableViewState by copying the previous state, so
 * fields a result does not set keep their prior values. Each result sets exactly one of
 * showLoading, showSuccess and showError to true. Success also works out the user's distance to
 * the stop from the last cached location.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.timetable.viewData

import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirection
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop
import pl.norririo.treespot.publicTransportCommon.busTime.model.BusTime

sealed class TimetableViewResult:ViewResult<TimetableViewState> {
    object Loading : TimetableViewResult() {
        override fun toViewState(lastState: TimetableViewState): TimetableViewState {
            // Only the flags change; the earlier stop, direction, times and failure stay in the
            // state.
            return lastState.copy(
                showLoading = true,
                showSuccess = false,
                showError = false
            )
        }
    }
    class Success(private val busDirection: BusDirection, private val busStop: BusStop, private val busTimes: List<BusTime>) : TimetableViewResult() {
        override fun toViewState(lastState: TimetableViewState): TimetableViewState {
            // Reads the cached location rather than asking for a new fix; if it is not a Success
            // or the stop has no position, the distance is null.
            val location = getLastCachedLocation()
            val distance: Distance? = if (location is LocationState.Success && busStop.hasPosition) {
                location.location.toLatLngAlt().distanceToPoint(busStop.position)
            } else null
            return lastState.copy(
                busStop = busStop,
                busDirection = busDirection,
                showLoading = false,
                showSuccess = true,
                showError = false,
                distanceFromUser = distance,
                busTimes = busTimes
            )
        }
    }
    class Failure(private val requestFailure: RequestFailure) : TimetableViewResult() {

        override fun toViewState(lastState: TimetableViewState): TimetableViewState {
            // The previous busStop, busDirection and busTimes are kept, so the last loaded
            // timetable remains in the state beside the error.
            return lastState.copy(
                showLoading = false,
                showSuccess = false,
                showError = true,
                requestFailure = requestFailure
            )
        }

    }
}
