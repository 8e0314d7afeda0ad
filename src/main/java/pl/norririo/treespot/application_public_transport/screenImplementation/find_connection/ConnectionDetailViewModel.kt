/*
 * Loads the first and last stop of a connection and exposes them as view state. load pushes
 * results into mutableResultData. The scanMap set up in init folds each result with the previous
 * state into a new ConnectionDetailViewState on the mediator, which the fragment observes.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.find_connection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.launch

import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.application_public_transport.screenImplementation.find_connection.viewData.ConnectionDetailViewResult
import pl.norririo.treespot.application_public_transport.screenImplementation.find_connection.viewData.ConnectionDetailViewState
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStopId
import pl.norririo.treespot.publicTransportCommon.busStop.repository.BusStopRepository
import pl.norririo.treespot.treespotCommon.language.LanguageFunctionBlock

class ConnectionDetailViewModel(private val busStopRepository: BusStopRepository) :
    BaseCoroutineViewModel() {

    private val block = LanguageFunctionBlock(this, FunctionBlockScopeLogger())
    /**
     * A MediatorLiveData lets scanMap add mutableResultData as its source. Only the read-only
     * LiveData is public.
     */
    private val mutableViewStateLiveData = MediatorLiveData<ConnectionDetailViewState>()
    val viewStateLiveData: LiveData<ConnectionDetailViewState> = mutableViewStateLiveData
    private val mutableResultData = MutableLiveData<ConnectionDetailViewResult>()

    init {
        // Starts from a default ConnectionDetailViewState and applies each result through
        // mapResultToViewState. For example, Loading followed by Success gives two successive
        // states, each built from the one before.
        mutableViewStateLiveData.scanMap(
            ConnectionDetailViewState(),
            mutableResultData,
            ::mapResultToViewState
        )
    }

    private fun mapResultToViewState(
        lastViewState: ConnectionDetailViewState,
        result: ConnectionDetailViewResult
    ): ConnectionDetailViewState {
        // Each result type decides how it changes the previous state.
        return result.toViewState(lastViewState)
    }

    fun load(firstBusStopId: BusStopId?, lastBusStopId: BusStopId?) {
        block.executeOnce("loadConnectionDetail") {
            launch {
                // Loading is set first, so the fragment shows progress until both lookups have
                // finished.
                mutableResultData.value = ConnectionDetailViewResult.Loading
                // The two lookups run one after the other. A null id skips its lookup and leaves
                // that stop null in Success.
                val firstBusStop = firstBusStopId?.let { busStopRepository.getBusStop(it) }
                val lastBusStop = lastBusStopId?.let { busStopRepository.getBusStop(it) }
                mutableResultData.value = ConnectionDetailViewResult.Success(firstBusStop, lastBusStop)
            }
        }
    }

}
