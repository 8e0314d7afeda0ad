/*
 * Loads the detail of one bus direction and exposes it to the screen as a single view state.
 * Calling load starts a coroutine that runs BusLineDetailViewModelLoad with the id, the private
 * result LiveData and both repositories, and that object posts results. Each posted result's
 * toViewState is applied to the last state, starting from a default BusLineDetailViewState. The
 * load call is wrapped in the language function block's executeOnce under the key
 * "loadBusLineDetail".
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busLine.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.application_public_transport.screenImplementation.busLine.detail.viewData.BusLineDetailViewResult
import pl.norririo.treespot.application_public_transport.screenImplementation.busLine.detail.viewData.BusLineDetailViewState
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirectionId
import pl.norririo.treespot.publicTransportCommon.busDirection.repository.BusDirectionRepository
import pl.norririo.treespot.publicTransportCommon.busStop.repository.BusStopRepository
import pl.norririo.treespot.treespotCommon.language.LanguageFunctionBlock

internal class BusLineDetailViewModel(
    private val busDirectionRepository: BusDirectionRepository,
    private val busStopRepository: BusStopRepository,
) : BaseCoroutineViewModel() {

    private val block = LanguageFunctionBlock(this, FunctionBlockScopeLogger())

    /**
     * A MediatorLiveData so the view state can follow mutableResultData as a source; outside code
     * only reads it through viewStateLiveData.
     */
    private val mutableViewStateLiveData = MediatorLiveData<BusLineDetailViewState>()
    val viewStateLiveData: LiveData<BusLineDetailViewState> = mutableViewStateLiveData
    /**
     * Private and written by the load object, not observed by the screen directly.
     */
    private val mutableResultData = MutableLiveData<BusLineDetailViewResult>()

    init {
        // Each posted result is folded into the previous view state
        mutableViewStateLiveData.scanMap(
            BusLineDetailViewState(),
            mutableResultData,
            ::mapResultToViewState,
        )
    }

    private fun mapResultToViewState(
        lastState: BusLineDetailViewState,
        result: BusLineDetailViewResult,
    ): BusLineDetailViewState {
        return result.toViewState(lastState)
    }

    /**
     * The id may be null and is passed on unchanged to the load object.
     */
    fun load(id: BusDirectionId?) {
        block.executeOnce("loadBusLineDetail") {
            launch {
                BusLineDetailViewModelLoad(id, mutableResultData, busDirectionRepository, busStopRepository).invoke()
            }
        }
    }
}
