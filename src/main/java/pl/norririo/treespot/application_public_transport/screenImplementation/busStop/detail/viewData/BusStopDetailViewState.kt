package pl.norririo.treespot.application_public_transport.screenImplementation.busStop.detail.viewData

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirectionGroup
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop

/**
 * Immutable snapshot of the bus stop detail screen, replaced as a whole through copy by each
 * result. The defaults form the initial state: no stop, no failure, no directions, and all three
 * show flags false.
 */
data class BusStopDetailViewState(
    val busStop: BusStop? = null,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val showLoading: Boolean = false,
    val distanceFromUser: Distance? = null,
    val requestFailure: RequestFailure? = null,
    val busDirections: List<BusDirectionGroup> = emptyList()
)
