/*
 * Loads one bus stop and its grouped bus directions in a coroutine and exposes the outcome as
 * screen state. Each load step posts a BusStopDetailViewResult into mutableResultData. The init
 * block links that source to the exposed state, so each result is turned into a new state from the
 * previous one through its own toViewState. A Loading result is posted before the repository
 * calls, and a Success or Failure result after them.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busStop.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.application_public_transport.screenImplementation.busStop.detail.viewData.BusStopDetailViewResult
import pl.norririo.treespot.application_public_transport.screenImplementation.busStop.detail.viewData.BusStopDetailViewState
import pl.norririo.treespot.publicTransportCommon.busDirection.repository.BusDirectionRepository
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStopId
import pl.norririo.treespot.publicTransportCommon.busStop.repository.BusStopRepository
import pl.norririo.treespot.treespotCommon.language.LanguageFunctionBlock

class BusStopDetailViewModel(
    private val busStopRepository: BusStopRepository,
    private val busDirectionRepository: BusDirectionRepository
) : BaseCoroutineViewModel() {

    private val block = LanguageFunctionBlock(this, FunctionBlockScopeLogger())
    private val mutableViewStateLiveData = MediatorLiveData<BusStopDetailViewState>()
    val viewStateLiveData : LiveData<BusStopDetailViewState> = mutableViewStateLiveData

    private val mutableResultData = MutableLiveData<BusStopDetailViewResult>()

    init {
        // Starts from the all-default state, so until load posts anything, observers see no stop
        // and no show flag set.
        mutableViewStateLiveData.scanMap(BusStopDetailViewState(), mutableResultData, ::mapResultToViewState)
    }

    private fun mapResultToViewState(
        lastState: BusStopDetailViewState,
        result: BusStopDetailViewResult
    ): BusStopDetailViewState {
        return result.toViewState(lastState)
    }

    /**
     * A null id is not rejected up front: id!! throws inside the try below, so the screen ends in
     * the Failure state instead of crashing.
     */
    fun load(id: BusStopId?) {
        block.executeOnce("loadBusStopDetail") {
            launch {
                // postValue hands values to the main thread, and if the result is posted before
                // that happens only the later value is delivered, so Loading may never be seen.
                mutableResultData.postValue(BusStopDetailViewResult.Loading)

                val result = try {
                    // Directions are fetched before the stop, so if this call throws, the stop is
                    // never requested.
                    val busDirections = busDirectionRepository.getGroupedBusDirections(id!!)
                    // A null stop from the repository throws through !! and is caught below,
                    // becoming a Failure like any other error.
                    val busStop = busStopRepository.getBusStop(id, null)!!
                    BusStopDetailViewResult.Success(busStop, busDirections)
                } catch (e: Throwable) {
                    BusStopDetailViewResult.Failure(RequestFailure(e))
                }
                mutableResultData.postValue(result)
            }
        }
    }
}
