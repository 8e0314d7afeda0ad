/*
 * Maps each outcome of the bus stop load onto a new view state by copying the previous one, so any
 * field a variant does not set carries over. Each variant sets exactly one of the three show flags
 * to true. Success also works out the user's distance from the last cached location at the moment
 * it is mapped, not when the data was fetched.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busStop.detail.viewData

import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirectionGroup
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop

sealed class BusStopDetailViewResult : ViewResult<BusStopDetailViewState>{

    object Loading : BusStopDetailViewResult() {
        override fun toViewState(lastState: BusStopDetailViewState): BusStopDetailViewState {
            // Keeps the previously shown stop, directions and distance, and only switches the
            // flags.
            return lastState
                .copy(
                    showSuccess = false,
                    showError = false,
                    showLoading = true
                )
        }
    }

    class Failure(private val requestFailure: RequestFailure) : BusStopDetailViewResult() {
        override fun toViewState(lastState: BusStopDetailViewState): BusStopDetailViewState {
            // A stop and directions from an earlier success stay in the state alongside the new
            // failure.
            return lastState
                .copy(
                    showSuccess = false,
                    showError = true,
                    showLoading = false,
                    requestFailure = requestFailure
                )
        }
    }

    class Success(
        private val busStop: BusStop,
        private val busDirections: List<BusDirectionGroup>
    ) : BusStopDetailViewResult() {
        override fun toViewState(lastState: BusStopDetailViewState): BusStopDetailViewState {
            // Reads whatever location is already cached without requesting a new one. The distance
            // stays null unless that read is a LocationState.Success and the stop has a position.
            val lastCachedLocation =  getLastCachedLocation()
            val distance : Distance? = if (lastCachedLocation is LocationState.Success && busStop.hasPosition){
                lastCachedLocation.location.toLatLngAlt().distanceToPoint(busStop.position)
            } else null
            return lastState.copy(
                busStop = busStop,
                showSuccess = true,
                showError = false,
                showLoading = false,
                distanceFromUser = distance,
                busDirections = busDirections

            )
        }
    }

}
