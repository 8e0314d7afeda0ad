/*
 * Holds the view state of a list of bus directions. load hands its work to the language function
 * block's executeOnce under the key loadBusDirections. That work launches a coroutine in the view
 * model's scope, marks the state as loading, and then replaces it with the repository's directions
 * or with the caught failure. Observers read viewStateLiveData, and only this class writes to it.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busDirection.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.application_public_transport.screenImplementation.busDirection.list.viewData.BusDirectionViewState
import pl.norririo.treespot.publicTransportCommon.busDirection.repository.BusDirectionRepository
import pl.norririo.treespot.publicTransportCommon.busLine.model.BusLineId
import pl.norririo.treespot.treespotCommon.language.LanguageFunctionBlock

/**
 * The directions of one line, or of every line when no line is given; loaded once.
 */
class BusDirectionViewModel(private val busDirectionRepository: BusDirectionRepository) : BaseCoroutineViewModel() {

    private val block = LanguageFunctionBlock(this, FunctionBlockScopeLogger())
    /**
     * The state starts as a default object, so value is never null and the non-null reads in load
     * hold.
     */
    private val mutableViewStateLiveData = MutableLiveData(BusDirectionViewState())
    val viewStateLiveData: LiveData<BusDirectionViewState> = mutableViewStateLiveData

    fun load(busLineId: BusLineId? = null) = block.executeOnce("loadBusDirections") {
        launch {
            // Both outcomes copy from this snapshot, taken before the loading flag is set. A
            // success therefore keeps any earlier requestFailure, and a failure keeps any earlier
            // busDirections.
            val state = mutableViewStateLiveData.value!!
            mutableViewStateLiveData.value = state.copy(isLoading = true, isSuccess = false, isFailure = false)
            // Any Throwable from the repository becomes a failure state, and cancellation of this
            // coroutine counts as a Throwable too.
            mutableViewStateLiveData.value = try {
                // A null busLineId is passed on unchanged, so the repository decides what the
                // every-line case returns.
                state.copy(isLoading = false, isSuccess = true, isFailure = false,
                    busDirections = busDirectionRepository.getBusDirections(busLineId))
            } catch (e: Throwable) {
                state.copy(isLoading = false, isSuccess = false, isFailure = true, requestFailure = RequestFailure(e))
            }
        }
    }
}
