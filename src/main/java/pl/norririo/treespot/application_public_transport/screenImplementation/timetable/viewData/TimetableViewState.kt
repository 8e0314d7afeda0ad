/*
 * Holds everything the timetable screen shows; every field has a default, so TimetableViewState()
 * is an empty start with no flag set, and results build new states from it with copy.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.timetable.viewData

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirection
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop
import pl.norririo.treespot.publicTransportCommon.busTime.model.BusTime

data class TimetableViewState(
    val busStop: BusStop? = null,
    val busDirection: BusDirection? = null,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val showLoading: Boolean = false,
    val distanceFromUser: Distance? = null,
    val requestFailure: RequestFailure? = null,
    val busTimes: List<BusTime> = emptyList()
)
