/*
 * Holds the state of the bus stop list. load fetches every stop into allBusStops. query,
 * sortByName and sortByDistanceFromUser replace the name filter or the sort modifier, and each
 * change goes through publish. publish applies both modifiers to the full list in order of weight
 * and writes a success state. publish writes only while a load is running or has succeeded. Filter
 * and sort changes made before that are only stored, and the next publish applies them.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busStop.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.application_public_transport.screenImplementation.busStop.list.viewData.BusStopViewState
import pl.norririo.treespot.publicTransportCommon.busStop.BusStopModifier
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop
import pl.norririo.treespot.publicTransportCommon.busStop.repository.BusStopRepository
import pl.norririo.treespot.treespotCommon.language.LanguageFunctionBlock

/**
 * All stops, filtered by the name query and sorted by name or by the distance from the last known
 * location of the user.
 */
class BusStopViewModel(private val busStopRepository: BusStopRepository) : BaseCoroutineViewModel() {

    private val block = LanguageFunctionBlock(this, FunctionBlockScopeLogger())

    private val mutableViewStateLiveData = MutableLiveData(BusStopViewState())
    val viewStateLiveData: LiveData<BusStopViewState> = mutableViewStateLiveData

    /**
     * Mirrors which sort is active: true for the name sort, matching the initial Sort.Name(true)
     * modifier.
     */
    private val mutableSortByNameLiveData = MutableLiveData(true)
    val sortByNameLiveData: LiveData<Boolean> = mutableSortByNameLiveData

    /**
     * The unfiltered stops from the last successful fetch. publish always starts from this list,
     * so a new query replaces the old one instead of narrowing it.
     */
    private var allBusStops: List<BusStop> = emptyList()
    private var nameModifier = BusStopModifier.Name("")
    private var sortModifier: BusStopModifier.Sort = BusStopModifier.Sort.Name(true)

    fun load() = block.executeOnce("loadBusStops") {
        launch {
            // Loading is set before the fetch so that publish, called right after it, passes its
            // isLoading check.
            mutableViewStateLiveData.value = mutableViewStateLiveData.value!!.copy(isLoading = true, isSuccess = false, isFailure = false)
            try {
                allBusStops = busStopRepository.getBusStops()
                publish()
            } catch (e: Throwable) {
                mutableViewStateLiveData.value = mutableViewStateLiveData.value!!
                    .copy(isLoading = false, isSuccess = false, isFailure = true, requestFailure = RequestFailure(e))
            }
        }
    }

    fun query(query: String) {
        nameModifier = BusStopModifier.Name(query)
        publish()
    }

    fun sortByName() {
        sortModifier = BusStopModifier.Sort.Name(true)
        mutableSortByNameLiveData.value = true
        publish()
    }

    /**
     * Without a known location the stops stay sorted as they were.
     */
    fun sortByDistanceFromUser() {
        // The cached location is read once, here. The sort keeps this fixed point and does not
        // follow later moves until this method is called again.
        val location = getLastCachedLocation() as? LocationState.Success ?: return
        sortModifier = BusStopModifier.Sort.UserLocation(location.location.toLatLngAlt())
        mutableSortByNameLiveData.value = false
        publish()
    }

    private fun publish() {
        val state = mutableViewStateLiveData.value!!
        // Before the first load, or after a failed one, publishing would show an empty list as a
        // success. In those states only the modifiers are kept.
        if (state.isLoading || state.isSuccess) {
            // The modifiers are ordered by ascending weight, and each one is folded over the
            // result of the one before. For example, if the name filter weighs less, the query
            // cuts the list first and only the matching stops get sorted.
            val busStops = listOf(nameModifier, sortModifier).sortedBy { it.weight }
                .fold(allBusStops) { list, modifier -> modifier.handle(list) }
            mutableViewStateLiveData.value = state.copy(isLoading = false, isSuccess = true, isFailure = false, busStops = busStops)
        }
    }
}
