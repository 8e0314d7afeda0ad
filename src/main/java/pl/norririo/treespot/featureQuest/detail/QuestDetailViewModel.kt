/*
 * Loads one quest's detail for the detail screen and publishes it, with whether the quest is ready
 * to play, as one view state. It also publishes the user's distance to the quest as a separate
 * value. Each public method launches a coroutine that ends in the private load. reloadQuest first
 * fetches the quest's media and resetQuest first resets its game, so the state shown afterwards
 * reflects that work.
 */
package pl.norririo.treespot.featureQuest.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_quest_framework.backgroundTasks.DownloadMediaForSingleQuest
import pl.norririo.library.coroutineLocation.provider.lastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.questCommon.quest.QuestId
import pl.norririo.treespot.questCommon.quest.repository.QuestRepository
import pl.norririo.treespot.questCommon.questGame.repository.QuestGameRepository

class QuestDetailViewModel(
    private val questRepository: QuestRepository,
    private val questGameRepository: QuestGameRepository
) : BaseCoroutineViewModel() {

    private val mutableViewState = MutableLiveData(QuestDetailViewState())
    val viewStateLiveData: LiveData<QuestDetailViewState> = mutableViewState

    private val mutableUserDistance = MutableLiveData<Distance?>()
    /** From the last known location of the user to the quest's start; null while unknown. */
    val userDistance: LiveData<Distance?> = mutableUserDistance

    fun loadQuest(questId: QuestId) {
        launch { load(questId) }
    }

    /**
     * Fetches the media the quest still lacks, then shows the quest again.
     */
    fun reloadQuest(questId: QuestId) {
        launch {
            // Both lambdas passed are empty, so nothing is done with what they receive; load runs
            // once doExecute returns.
            DownloadMediaForSingleQuest(questId.rawValue).doExecute({}, {})
            load(questId)
        }
    }

    fun resetQuest(questId: QuestId) {
        launch {
            questGameRepository.resetQuest(questId)
            load(questId)
        }
    }

    private suspend fun load(questId: QuestId) {
        // The state starts non-null from construction, which the !! relies on. copy keeps the last
        // detail and ready flag on screen while loading is shown.
        mutableViewState.value = mutableViewState.value!!.copy(showLoading = true, showError = false)
        // Any exception from the repository becomes null and so the error state.
        val detail = runCatching { questRepository.getQuestDetail(questId) }.getOrNull()
        // A fresh state replaces the old one, which clears the loading flag and, on error, drops
        // the previous detail.
        mutableViewState.value = if (detail == null) {
            QuestDetailViewState(showError = true)
        } else {
            QuestDetailViewState(
                showSuccess = true,
                questDetail = detail,
                isQuestReadyToPlay = questRepository.isQuestReadyToPlay(questId)
            )
        }
        // Null when the cached location is not a success or the detail failed to load. return@let
        // yields null from the let block without leaving load.
        mutableUserDistance.value = (lastCachedLocation as? LocationState.Success)?.location
            ?.let { LatLngAlt.create(it.latitude, it.longitude).distanceToPoint(detail?.position ?: return@let null) }
    }
}
