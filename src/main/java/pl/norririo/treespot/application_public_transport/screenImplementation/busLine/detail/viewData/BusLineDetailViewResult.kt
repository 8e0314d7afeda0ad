/*
 * Turns each outcome of loading a bus line's detail into the next view state. Every result copies
 * the last state and sets which of success, loading or error is shown, so any field a result does
 * not name carries over from before.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busLine.detail.viewData

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirection
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop

sealed class BusLineDetailViewResult : ViewResult<BusLineDetailViewState> {
    class Success(
        private val busDirection: BusDirection,
        private val busStops: List<BusStop>
    ) : BusLineDetailViewResult() {

        /**
         * Sets exactly one of the three flags and stores the loaded direction and stops. A
         * requestFailure left by an earlier failure stays in the copy.
         */
        override fun toViewState(lastState: BusLineDetailViewState) =
            lastState.copy(
                showSuccess = true,
                showLoading = false,
                showError = false,
                busDirection = busDirection,
                busStops = busStops
            )
    }

    object Loading : BusLineDetailViewResult() {

        override fun toViewState(lastState: BusLineDetailViewState) = lastState.copy(
            showError = false,
            showSuccess = false,
            showLoading = true
        )
    }

    class Failure(private val requestFailure: RequestFailure) : BusLineDetailViewResult() {

        override fun toViewState(lastState: BusLineDetailViewState) = lastState.copy(
            requestFailure = requestFailure,
            showError = true,
            showSuccess = false,
            showLoading = false
        )
    }
}
