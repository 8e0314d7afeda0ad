/*
 * Holds what the bus line screen draws. Its defaults, with no flag set, no failure and an empty
 * list, are the state that results start from.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busLine.list.viewData

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.treespot.publicTransportCommon.busLine.model.BusLineListItem

internal data class BusLineViewState(
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val isFailure: Boolean = false,
    val requestFailure: RequestFailure? = null,

    val busLinesItems: List<BusLineListItem> = listOf(),
)
