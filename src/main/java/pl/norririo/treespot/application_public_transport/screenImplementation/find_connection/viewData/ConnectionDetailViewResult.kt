/*
 * Reducer results for the connection detail state. Each toViewState copies the previous state with
 * exactly one show flag set true, and Success also fills both stops, either of which may be null.
 * Neither result sets showError or requestFailure.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.find_connection.viewData

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop

sealed class ConnectionDetailViewResult : ViewResult<ConnectionDetailViewState> {
    object Loading : ConnectionDetailViewResult() {
        override fun toViewState(lastState: ConnectionDetailViewState) =
            lastState.copy(showLoading = true, showSuccess = false, showError = false)
    }

    class Success(private val firstBusStop: BusStop?, private val lastBusStop: BusStop?) : ConnectionDetailViewResult() {
        override fun toViewState(lastState: ConnectionDetailViewState) = lastState.copy(
            showLoading = false, showSuccess = true, showError = false,
            firstBusStop = firstBusStop, lastBusStop = lastBusStop
        )
    }
}
