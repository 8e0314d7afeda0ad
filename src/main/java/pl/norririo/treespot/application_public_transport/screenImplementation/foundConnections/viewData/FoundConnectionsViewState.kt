/*
 * Holds everything the found-connections screen renders; each field starts as null or false, so
 * nothing is shown until a FoundConnectionsViewResult copies values in.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.foundConnections.viewData

import androidx.paging.PagedList

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.treespot.publicTransportCommon.busConnections.model.BusConnection
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop

data class FoundConnectionsViewState(
    val firstBusStop: BusStop? = null,
    val lastBusStop: BusStop? = null,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val showLoading: Boolean = false,
    val requestFailure: RequestFailure? = null,
    val busConnections: PagedList<BusConnection>? = null,
    val noConnections: Boolean = false
)
