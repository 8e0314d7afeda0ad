/*
 * The immutable state of the direction list. All its flags start false, and load then leaves
 * exactly one of them true at a time.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busDirection.list.viewData

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirection

data class BusDirectionViewState(
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val isFailure: Boolean = false,
    val requestFailure: RequestFailure? = null,
    val busDirections: List<BusDirection> = emptyList()
)
