/*
 * Loads one place's detail together with its events and folds each load outcome into a single view
 * state. loadPlace starts load, which posts LoadingStarted and then fetches the detail and events
 * in a coroutine. It then posts OnPlaceLoaded or ErrorOccured to resultData. The scanMap set up in
 * init merges each result with the previous state to produce stateData. Database update signals
 * reload the place currently held in state, and map navigation requests go out as effects rather
 * than state.
 */
package pl.norririo.treespot.guideModel.place.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.componentFavourites.model.widget.FavouritesWidgetModel
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.event.repository.EventRepository
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.place.repository.PlaceDetailRepository
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

class PlaceDetailViewModel(
    private val appPlaceRepository: PlaceDetailRepository,
    favouritesRepository: FavouritesRepository,
    private val appEventRepository: EventRepository,
) : BaseCoroutineViewModel() {


    private val functionBlock = LoggingFunctionBlock()

    var wasAudioInitialized = false
    /**
     * This is the only input to stateData; every value written here is reduced into the state by
     * the scanMap in init.
     */
    private val resultData = MutableLiveData<PlaceDetailViewResult>()

    private val mutableStateData = MediatorLiveData<PlaceDetailViewState>()
    val stateData: LiveData<PlaceDetailViewState> = mutableStateData

    private var mutableEffectData: MutableLiveData<LifecycledObject<PlaceDetailViewEffect>> =
        MutableLiveData()

    val effectData: LiveData<LifecycledObject<PlaceDetailViewEffect>> =
        mutableEffectData
    val favouritesWidgetModel = FavouritesWidgetModel(favouritesRepository, this)

    init {
        // Each result is applied to the last state through toViewState, beginning from a default
        // PlaceDetailViewState.
        mutableStateData.scanMap(PlaceDetailViewState(), resultData) { currentState, result ->
            mapResultToViewState(currentState, result)
        }
        launch {
            // Every emitted database update reruns the load for the place currently shown in
            // state.
            TreespotDatabaseManager.observeDatabaseUpdate.collect {
                reloadPlace()
            }
        }
    }

    private fun mapResultToViewState(lastState: PlaceDetailViewState, result: PlaceDetailViewResult): PlaceDetailViewState {
        return result.toViewState(lastState)
    }

    fun loadPlace(itemId: ItemId) {
        // Goes through executeOnce under the "loadPlace" key, unlike reloadPlace, which calls load
        // directly.
        functionBlock.executeOnce("loadPlace") {
            load(itemId)
        }

    }

    private fun load(itemId: ItemId) {
        // This is set synchronously, so the loading result is reduced before the coroutine does
        // any fetching.
        resultData.value = PlaceDetailViewResult.LoadingStarted
        launch {
            try {
                val placeDetail = appPlaceRepository.getPlaceDetail(itemId)

                // The query selects simple item data with event attributes, filtered to events
                // whose object id is this place's id.
                val eventsSql = ItemSqlBuilder()
                    .withSimple()
                    .withEventAttributes()
                    .filterEventsByObjectId { itemId }
                    .buildSql()

                val events = appEventRepository.getEvents(eventsSql)

                resultData.changeValue(PlaceDetailViewResult.OnPlaceLoaded(placeDetail, events))
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                resultData.changeValue(
                    PlaceDetailViewResult.ErrorOccured(
                        RequestFailure(throwable)
                    )
                )
            }
        }

    }

    private fun reloadPlace() {
        // Before any place has loaded, the state holds no place id, so the reload returns early
        // and does nothing.
        load(stateData.value?.placeDetail?.place?.id ?: return)
    }

    fun navigateToCumulativeMap(itemId: ItemId) {
        val cumulativePolicy =
            CumulativeMapPolicy(
                CumulativeMapAnimatePolicy.ToPois(0, 14.0, false),
                CumulativeMapLoadPolicy.Places(ItemModifier.Id(itemId))
            )


        // The navigation is wrapped as a LifecycledObject effect rather than kept in stateData, so
        // it is not part of the screen state.
        mutableEffectData.postEvent(PlaceDetailViewEffect.OpenCumulativeMap(cumulativePolicy))
    }

}
