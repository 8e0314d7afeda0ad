/*
 * Describes each change the intro screen can make to its state. Every result's toViewState takes
 * the previous state and returns the next one. It copies that state with at most the two stops or
 * the search time altered, so fields a result does not touch carry over.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.intro.viewData

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop

internal sealed class PublicTransportIntroViewResult : ViewResult<PublicTransportIntroViewState> {

    /**
     * Returns the previous state untouched, so applying it keeps the current stops and search
     * time.
     */
    object Init : PublicTransportIntroViewResult() {
        override fun toViewState(lastState: PublicTransportIntroViewState): PublicTransportIntroViewState {
            return lastState
        }
    }

    class SetFirstStop(private val firstBusStop: BusStop) : PublicTransportIntroViewResult() {
        override fun toViewState(lastState: PublicTransportIntroViewState): PublicTransportIntroViewState {
            return lastState.copy(firstBusStop = firstBusStop)
        }
    }

    class SetLastStop(private val lastBusStop: BusStop) : PublicTransportIntroViewResult() {
        override fun toViewState(lastState: PublicTransportIntroViewState): PublicTransportIntroViewState {
            return lastState.copy(lastBusStop = lastBusStop)
        }
    }

    class SetTime(private val searchTime: SearchTime) : PublicTransportIntroViewResult() {
        override fun toViewState(lastState: PublicTransportIntroViewState): PublicTransportIntroViewState {
            return lastState.copy(searchTime = searchTime)
        }
    }

    object RevertStops : PublicTransportIntroViewResult(){
        override fun toViewState(lastState: PublicTransportIntroViewState): PublicTransportIntroViewState {
            // Swaps the two stops, so first A and last B become first B and last A. A null stop
            // moves across too: first A with no last stop becomes no first stop and last A.
            return lastState.copy(
                firstBusStop = lastState.lastBusStop,
                lastBusStop = lastState.firstBusStop
            )
        }
    }
}
