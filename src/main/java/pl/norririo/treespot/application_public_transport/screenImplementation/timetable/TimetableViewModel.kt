/*
 * Loads a stop, a bus direction and their bus times and exposes them as a TimetableViewState. load
 * pushes TimetableViewResult values into mutableResultData. The scanMap set up in init then folds
 * each result with the previous state into the next state on viewStateLiveData.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.timetable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.application_public_transport.screenImplementation.timetable.viewData.TimetableViewResult
import pl.norririo.treespot.application_public_transport.screenImplementation.timetable.viewData.TimetableViewState
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirectionId
import pl.norririo.treespot.publicTransportCommon.busDirection.repository.BusDirectionRepository
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStopId
import pl.norririo.treespot.publicTransportCommon.busStop.repository.BusStopRepository
import pl.norririo.treespot.publicTransportCommon.busTime.BusTimeRepository
import pl.norririo.treespot.treespotCommon.language.LanguageFunctionBlock

class TimetableViewModel(
    private val busStopRepository: BusStopRepository,
    private val busDirectionRepository: BusDirectionRepository,
    private val busTimeRepository: BusTimeRepository,
) : BaseCoroutineViewModel() {

    private val block = LanguageFunctionBlock(this, FunctionBlockScopeLogger())

    private val mutableViewStateLiveData = MediatorLiveData<TimetableViewState>()
    val viewStateLiveData: LiveData<TimetableViewState> = mutableViewStateLiveData
    /**
     * Input side of the state pipeline: every value set here becomes a new view state through
     * scanMap.
     */
    internal val mutableResultData = MutableLiveData<TimetableViewResult>()

    /**
     * Index into the BusTime list; 0 means the first day tab.
     */
    var selectedTab: Int = 0

    init {
        // Starts from an empty TimetableViewState and derives every later state from the previous
        // one plus the latest result.
        mutableViewStateLiveData.scanMap(
            initialValue = TimetableViewState(),
            resultSource = mutableResultData,
            viewStateMapper = { lastState, result -> mapResultToViewState(lastState, result) }
        )
    }

    internal fun mapResultToViewState(lastState: TimetableViewState, result: TimetableViewResult) =
        result.toViewState(lastState)

    fun load(busStopId: BusStopId?, busDirectionId: BusDirectionId?) {
        block.executeOnce("loadTimetable") {
            launch {
                // Loading is emitted first, so the fragment shows progress before the repositories
                // are called.
                mutableResultData.value = TimetableViewResult.Loading
                // The three requests run one after another. Any exception, including the one
                // raised when either id is null, becomes a Failure state instead of escaping the
                // coroutine.
                runCatching {
                    val busStop = busStopRepository.getBusStop(busStopId!!)
                    val busDirection = busDirectionRepository.getBusDirection(busDirectionId!!)
                    // Both ids are smart-cast to non-null here, because the !! checks above have
                    // already passed.
                    val busTimes = busTimeRepository.getBusTimes(busStopId, busDirectionId)
                    TimetableViewResult.Success(busDirection, busStop, busTimes)
                }.onSuccess { mutableResultData.value = it }
                    .onFailure { mutableResultData.value = TimetableViewResult.Failure(RequestFailure(it)) }
            }
        }
    }


}
