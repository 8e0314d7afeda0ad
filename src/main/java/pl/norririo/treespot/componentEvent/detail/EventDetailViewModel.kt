/*
 * Keeps the state of the event detail screen. Each load result is pushed into resultData, and
 * scanMap folds it into stateData, starting from a default EventDetailViewState. One-shot
 * navigation requests go out separately through effectData. loadEvent goes through the function
 * block's executeOnce, keyed by the method name, while database update notifications reload the
 * event whose id is already held in the current state. Every load first emits LoadingStarted, then
 * OnEventLoaded or ErrorOccured from a coroutine.
 */
package pl.norririo.treespot.componentEvent.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.launch

import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.componentEvent.detail.viewData.EventDetailViewEffect
import pl.norririo.treespot.componentEvent.detail.viewData.EventDetailViewResult
import pl.norririo.treespot.componentEvent.detail.viewData.EventDetailViewState
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.event.repository.EventRepository
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

class EventDetailViewModel(
    private val appEventRepository: EventRepository,
) : BaseCoroutineViewModel() {

    private val functionBlock = LoggingFunctionBlock()
    private val resultData = MutableLiveData<EventDetailViewResult>()

    private val mutableStateData: MediatorLiveData<EventDetailViewState> = MediatorLiveData()
    val stateData: LiveData<EventDetailViewState> = mutableStateData

    private var mutableEffectData = MutableLiveData<LifecycledObject<EventDetailViewEffect>>()
    val effectData: LiveData<LifecycledObject<EventDetailViewEffect>> = mutableEffectData

    init {
        // scanMap is given the initial state, the result source and the reducer, so each result is
        // combined with the previous state.
        mutableStateData.scanMap(EventDetailViewState(), resultData, ::mapResultToViewState)

        launch {
            // Until a first load has put an event into the state, these updates have no effect,
            // because reloadEvent finds no id.
            TreespotDatabaseManager.observeDatabaseUpdate.collect {
                reloadEvent()
            }
        }
    }

    private fun mapResultToViewState(
        lastState: EventDetailViewState,
        result: EventDetailViewResult,
    ): EventDetailViewState = result.toViewState(lastState)

    fun loadEvent(itemId: ItemId) {
        functionBlock.executeOnce(EventDetailViewModel::loadEvent.name) {
            load(itemId)
        }
    }

    private fun load(itemId: ItemId) {
        // setValue delivers LoadingStarted at once, before the coroutine starts; LiveData requires
        // this call on the main thread.
        resultData.setValue(EventDetailViewResult.LoadingStarted)
        launch {
            try {
                val detail = appEventRepository.getEventDetail(itemId)
                resultData.changeValue(EventDetailViewResult.OnEventLoaded(detail))
            } catch (t: Throwable) {
                t.printStackTrace()
                resultData.changeValue(EventDetailViewResult.ErrorOccured(RequestFailure(t)))
            }
        }
    }

    private fun reloadEvent() {
        // Reuses the id of the event already shown; if the state, the detail, the event or its id
        // is null, no reload happens.
        stateData.value?.eventDetail?.event?.id?.let { id ->
            load(id)
        }
    }

    fun navigateToCumulativeMap(itemId: ItemId) {
        // The map is asked to animate to POIs with the fixed arguments 0, 14.0 and false, and to
        // load events filtered by ItemModifier.Id of the given item.
        mutableEffectData.postEvent(
            EventDetailViewEffect.OpenCumulativeMap(
                CumulativeMapPolicy(
                    CumulativeMapAnimatePolicy.ToPois(0, 14.0, false),
                    CumulativeMapLoadPolicy.Events(ItemModifier.Id(itemId))
                )
            )
        )
    }
}
