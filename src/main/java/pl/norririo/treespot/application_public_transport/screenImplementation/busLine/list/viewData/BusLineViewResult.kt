/*
 * Turns each outcome of a bus line load into the next screen state. It copies the previous
 * BusLineViewState and sets exactly one of the loading, success and failure flags. Loading and
 * Failure keep whatever list the last state held, so an earlier list stays in place during a
 * reload or after an error, while Success rebuilds the list from headers and line rows.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busLine.list.viewData

import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.publicTransportCommon.busLine.model.BusLine
import pl.norririo.treespot.publicTransportCommon.busLine.model.BusLineListItem

internal sealed class BusLineViewResult: ViewResult<BusLineViewState> {

    object Loading: BusLineViewResult(){
        override fun toViewState(lastState: BusLineViewState): BusLineViewState = lastState.copy(
            isLoading = true,
            isSuccess = false,
            isFailure = false
        )
    }

    class Success(private val busLines: List<BusLine>): BusLineViewResult(){
        override fun toViewState(lastState: BusLineViewState): BusLineViewState {
            // groupBy keeps the types in the order their first line appears, and distinctBy then
            // drops any later type that shares an id with an earlier one.
            val busTypes = busLines
                .groupBy { it.busType }
                .keys
                .distinctBy { it.id }

            // Each bus type gets a header followed by its lines
            val busTypesList = mutableListOf<BusLineListItem>()
            for (busType in busTypes) {
                // For example, if the transport form text is "Tram" and the type name is "Night",
                // the header reads "Tram Night", but a type named "Tram" gives just "Tram".
                var header = busType.formOfTransport.toString(TreespotApplication.application)
                if (header != busType.name)
                    header = "$header ${busType.name}"

                busTypesList.add(BusLineListItem.BusLineHeader(header, busType.formOfTransport))
                busTypesList.addAll(busLines.filter { it.busType == busType }.map { BusLineListItem.BusLineItem(it) })
            }

            return lastState.copy(
                isLoading = false,
                isSuccess = true,
                isFailure = false,
                busLinesItems = busTypesList
            )
        }
    }

    class Failure(private val requestFailure: RequestFailure): BusLineViewResult(){
        override fun toViewState(lastState: BusLineViewState): BusLineViewState = lastState.copy(
            isLoading = false,
            isSuccess = false,
            isFailure = true,
            requestFailure = this.requestFailure
        )
    }

}
