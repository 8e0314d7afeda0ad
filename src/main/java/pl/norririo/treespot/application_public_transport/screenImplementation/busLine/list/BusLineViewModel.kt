/*
 * Loads the bus lines and exposes them to the screen as a view state. load runs the repository
 * call in a coroutine and posts Loading, then either Success or Failure, into a result LiveData.
 * The init block links that source to the state LiveData through scanMap. It starts from a default
 * BusLineViewState and passes mapResultToViewState, so each result works out the next state from
 * the previous one. The screen reads only getViewStateLiveData.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busLine.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.application_public_transport.screenImplementation.busLine.list.viewData.BusLineViewResult
import pl.norririo.treespot.application_public_transport.screenImplementation.busLine.list.viewData.BusLineViewState
import pl.norririo.treespot.publicTransportCommon.busLine.repository.BusLineRepository
import pl.norririo.treespot.treespotCommon.language.LanguageFunctionBlock

internal class BusLineViewModel(private val busLineRepository: BusLineRepository) : BaseCoroutineViewModel() {

    private val block = LanguageFunctionBlock(this, FunctionBlockScopeLogger())

    private val mutableViewStateLiveData = MediatorLiveData<BusLineViewState>()
    private val viewStateLiveData: LiveData<BusLineViewState> = mutableViewStateLiveData

    private val mutableResultData: MutableLiveData<BusLineViewResult> = MutableLiveData()

    init {
        mutableViewStateLiveData.scanMap(BusLineViewState(), mutableResultData, ::mapResultToViewState)
    }

    fun getViewStateLiveData() = viewStateLiveData

    private fun mapResultToViewState(lastState: BusLineViewState, result: BusLineViewResult): BusLineViewState =
        result.toViewState(lastState)

    // Bus lines are loaded only once per language
    fun load() = block.executeOnce("loadBusLines") {
        launch {
            // postValue hands values over to the main thread. If Success is posted before Loading
            // has been delivered, LiveData keeps only the latest value, so the Loading state may
            // never be seen.
            mutableResultData.postValue(BusLineViewResult.Loading)
            try {
                mutableResultData.postValue(BusLineViewResult.Success(busLineRepository.getBusLines()))
            } catch (e: Throwable) {
                mutableResultData.postValue(BusLineViewResult.Failure(RequestFailure(e)))
            }
        }
    }
}
