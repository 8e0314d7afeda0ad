/*
 * The view state of the connection detail. It starts with every flag false and no stops, and
 * ConnectionDetailViewResult moves it between loading and success.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.find_connection.viewData

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop

data class ConnectionDetailViewState(
    val showLoading: Boolean = false,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val requestFailure: RequestFailure? = null,
    val firstBusStop: BusStop? = null,
    val lastBusStop: BusStop? = null
)
