/*
 * Holds the intro screen's search: both stops start unset (null) and the search time starts as
 * SearchTime.Now.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.intro.viewData

import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop

internal data class PublicTransportIntroViewState(
    val firstBusStop: BusStop? = null,
    val lastBusStop: BusStop? = null,
    val searchTime: SearchTime = SearchTime.Now
)
