/*
 * Drives an audio-guide map screen from two repositories. load fetches a trip's detail and
 * publishes its route segments, then publishes Loading, Loaded or Failure results for the trip's
 * audio places. The init block folds those results with scanMap, starting from a default
 * AudioGuideMapViewState, so the screen observes one accumulated view state. Repository audio
 * items are converted into map items that carry their position in the list. load is guarded by
 * executeOnce under a single fixed key.
 */
package pl.norririo.treespot.featureAudioGuide.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.treespot_audioguide_framework.AudioItem
import pl.norririo.framework.treespot_audioguide_framework.repository.AudioGuideRepository
import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.featureAudioGuide.map.viewData.AudioGuideMapViewResult
import pl.norririo.treespot.featureAudioGuide.map.viewData.AudioGuideMapViewState
import pl.norririo.treespot.featureAudioGuide.map.viewData.AudioMapItem
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.trip.repository.TripDetailRepository
import pl.norririo.treespot.treespotCommon.language.LanguageFunctionBlock

class AudioGuideMapViewModel(
    internal val appTripRepository: TripDetailRepository,
    internal val audioGuideRepository: AudioGuideRepository
) : BaseCoroutineViewModel() {

    private val blockScope = LanguageFunctionBlock(this, FunctionBlockScopeLogger())

    private val mutableViewStateData = MediatorLiveData<AudioGuideMapViewState>()
    val viewStateData: LiveData<AudioGuideMapViewState> get() = mutableViewStateData

    private val mutableTripTraceLiveData = MutableLiveData<List<MapSegment>>()
    val tripTraceLiveData: LiveData<List<MapSegment>> get() = mutableTripTraceLiveData

    /**
     * Results posted here are the only input to the view state. They are sent with postValue from
     * background threads, so values posted in quick succession can coalesce; for example, Loading
     * may never reach the view if Loaded follows before the main thread runs.
     */
    internal val mutableResultData = MutableLiveData<AudioGuideMapViewResult>()

    internal fun mapResultToViewState(
        lastState: AudioGuideMapViewState,
        result: AudioGuideMapViewResult
    ): AudioGuideMapViewState = result.toViewState(lastState)

    fun load(tripId: Int) {
        blockScope.executeOnce(KEY_LOAD) {
            mutableResultData.postValue(AudioGuideMapViewResult.Loading)
            launch(DispatcherProvider.IO) {
                // getTripDetail runs outside the runCatching below, so only the audio-place steps
                // can turn into a Failure result.
                val trip = appTripRepository.getTripDetail(ItemId(tripId))
                mutableTripTraceLiveData.postValue(trip.tripTrace.segments.map { it.segment })
                // Runs as a child coroutine after the trace has been posted, so the route can
                // appear before the audio places arrive.
                launch(DispatcherProvider.IO) {
                    runCatching {
                        // A count of zero posts an empty Loaded list without subscribing to the
                        // item flow.
                        if (audioGuideRepository.getAudioPlacesSize(tripId) == 0) {
                            mutableResultData.postValue(AudioGuideMapViewResult.Loaded(listOf()))
                        } else {
                            // collect keeps running and posts a fresh Loaded list on every
                            // emission, so changes such as a visited flag reach the map.
                            audioGuideRepository.observeAudioItems(tripId).collect {
                                mutableResultData.postValue(AudioGuideMapViewResult.Loaded(mapToAudioList(it)))
                            }
                        }
                    }.onFailure {
                        mutableResultData.postValue(AudioGuideMapViewResult.Failure)
                    }
                }
            }
        }
    }

    companion object {
        private const val KEY_LOAD = "loadMapAudioGuide"
    }

    init {
        // Each result is reduced onto the previous view state
        mutableViewStateData.scanMap(
            AudioGuideMapViewState(),
            mutableResultData,
            ::mapResultToViewState
        )
    }


    /**
     * The index follows repository order, so three items get 0, 1 and 2.
     */
    internal fun mapToAudioList(contentList: List<AudioItem>): List<AudioMapItem> {
        return contentList.mapIndexed { index, audioItem ->
            AudioMapItem(
                audioItem.id,
                audioItem.position.latitude,
                audioItem.position.longitude,
                0.0,
                audioItem.itemId,
                index,
                audioItem.name,
                audioItem.isVisited
            )
        }
    }
}
