/*
 * Turns each outcome of a connection search into a new FoundConnectionsViewState by copying the
 * previous state and changing only the fields that outcome owns. Loading, Failure and Success each
 * turn on exactly one of the three show flags and turn off the other two. Fields not named in a
 * copy keep their last values, so a Failure still holds the stops and list from an earlier
 * Success.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.foundConnections.viewData

import androidx.paging.PagedList

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.publicTransportCommon.busConnections.model.BusConnection
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop

internal sealed class FoundConnectionsViewResult: ViewResult<FoundConnectionsViewState> {

    object Loading: FoundConnectionsViewResult() {
        override fun toViewState(lastState: FoundConnectionsViewState) = lastState.copy(
            showSuccess = false,
            showError = false,
            showLoading = true
        )
    }

    /**
     * The failure is kept in the state so the view can read its details while showError is true.
     */
    class Failure(private val requestFailure: RequestFailure) : FoundConnectionsViewResult() {
        override fun toViewState(lastState: FoundConnectionsViewState) = lastState.copy(
            showSuccess = false,
            showError = true,
            showLoading = false,
            requestFailure = requestFailure
        )
    }

    class Success(private val firstBusStop: BusStop, private val lastBusStop: BusStop, val busConnections: PagedList<BusConnection>) :
        FoundConnectionsViewResult() {
        /**
         * Both stops and the paged list are replaced in the same copy, so the view never pairs new
         * stops with an old list.
         */
        override fun toViewState(lastState: FoundConnectionsViewState) = lastState.copy(
            firstBusStop = firstBusStop,
            lastBusStop = lastBusStop,
            showSuccess = true,
            showError = false,
            showLoading = false,
            busConnections = busConnections
        )
    }

    /** The first load of the connections came back empty. */
    object NoConnections : FoundConnectionsViewResult() {
        /**
         * The show flags are left as they were, so whatever Loading or Success last set stays in
         * place.
         */
        override fun toViewState(lastState: FoundConnectionsViewState) = lastState.copy(noConnections = true)
    }


}
