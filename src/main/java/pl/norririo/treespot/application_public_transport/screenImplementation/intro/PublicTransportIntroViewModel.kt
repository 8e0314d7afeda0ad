/*
 * Builds the intro screen's state by reduction. Each action posts a PublicTransportIntroViewResult
 * to mutableResultData, and scanMap folds each result into the previous state through toViewState.
 * setFirstStop and setLastStop look the stop up inside a coroutine first, so their results arrive
 * later and may land after results posted after them. setTime and revertStops post at once.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.intro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.application_public_transport.screenImplementation.intro.viewData.PublicTransportIntroViewResult
import pl.norririo.treespot.application_public_transport.screenImplementation.intro.viewData.PublicTransportIntroViewState
import pl.norririo.treespot.application_public_transport.screenImplementation.intro.viewData.SearchTime
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStopId
import pl.norririo.treespot.publicTransportCommon.busStop.repository.BusStopRepository

/**
 * The search the intro builds: the first and the last stop and when to leave.
 */
internal class PublicTransportIntroViewModel(private val busStopRepository: BusStopRepository) : BaseCoroutineViewModel() {

    private val mutableViewStateLiveData = MediatorLiveData<PublicTransportIntroViewState>()
    val viewStateLiveData: LiveData<PublicTransportIntroViewState> = mutableViewStateLiveData
    /**
     * The result stream starts with Init, so the fold has a first result to apply.
     */
    private val mutableResultData = MutableLiveData<PublicTransportIntroViewResult>(PublicTransportIntroViewResult.Init)

    init {
        // A fresh PublicTransportIntroViewState() is the seed that the first result is applied to.
        mutableViewStateLiveData.scanMap(PublicTransportIntroViewState(), mutableResultData) { state, result ->
            result.toViewState(state)
        }
    }

    fun setFirstStop(id: BusStopId) = launch {
        // If getBusStop throws, no result is posted and the state keeps its previous stops.
        mutableResultData.value = PublicTransportIntroViewResult.SetFirstStop(busStopRepository.getBusStop(id))
    }

    fun setLastStop(id: BusStopId) = launch {
        mutableResultData.value = PublicTransportIntroViewResult.SetLastStop(busStopRepository.getBusStop(id))
    }

    fun setTime(searchTime: SearchTime) {
        mutableResultData.value = PublicTransportIntroViewResult.SetTime(searchTime)
    }

    fun revertStops() {
        mutableResultData.value = PublicTransportIntroViewResult.RevertStops
    }
}
