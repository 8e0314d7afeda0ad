/*
 * Loads quests from QuestRepository on the IO dispatcher and turns each load into a
 * QuestIntroViewState for the quest home screen. A load posts QuestIntroViewResult values
 * (Loading, then Loaded or Failure) to mutableResultData. scanMap, set up in init, passes each
 * result with the previous state to mapResultToViewState, and the outcome is exposed as
 * viewStateLiveData. start() requests an initial load and then a reload on each emission of
 * observeQuestChanges.
 */
package pl.norririo.treespot.featureQuest.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.treespot_quest_database.sqlBuilder.QuestSqlBuilder
import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.questCommon.quest.Quest
import pl.norririo.treespot.questCommon.quest.QuestProgress
import pl.norririo.treespot.questCommon.quest.repository.QuestRepository
import pl.norririo.treespot.questCommon.questGame.repository.QuestGameRepository
import pl.norririo.treespot.questCommon.questLevel.repository.QuestLevelRepository
import pl.norririo.treespot.treespotCommon.language.LanguageFunctionBlock

class QuestHomeViewModel(
    private val questRepository: QuestRepository,
    questGameRepository: QuestGameRepository,
    levelRepository: QuestLevelRepository
) : BaseCoroutineViewModel() {

    private val blockScope = LanguageFunctionBlock(this, FunctionBlockScopeLogger())

    private val mutableViewStateLiveData: MediatorLiveData<QuestIntroViewState> = MediatorLiveData()
    val viewStateLiveData: LiveData<QuestIntroViewState> = mutableViewStateLiveData

    private val mutableResultData: MutableLiveData<QuestIntroViewResult> = MutableLiveData()

    /**
     * The view state starts from an empty QuestIntroViewState(), which scanMap is given before any
     * load has finished.
     */
    init {
        mutableViewStateLiveData.scanMap(
            initialValue = QuestIntroViewState(),
            resultSource = mutableResultData,
            viewStateMapper = ::mapResultToViewState
        )

        // Creates the view model scope eagerly
        viewModelScope
    }

    fun start() {
        // The fragment calls start() each time its view is restored; both the first load and the
        // repository subscription are wrapped in executeOnce under the key loadIntro.
        blockScope.executeOnce("loadIntro") {
            launch(DispatcherProvider.IO) { loadData() }
            // The observer uses the ViewModel itself as lifecycle owner, so it is tied to the
            // ViewModel rather than to a fragment view; each emission launches a fresh full
            // reload.
            questRepository.observeQuestChanges().observeSkipNull(this@QuestHomeViewModel) {
                launch(DispatcherProvider.IO) { loadData() }
            }
        }
    }

    /**
     * The next state is computed from the previous one, so fields that a result leaves alone can
     * carry over from lastState.
     */
    private fun mapResultToViewState(
        lastState: QuestIntroViewState,
        result: QuestIntroViewResult
    ) = result.toViewState(lastState)

    private suspend fun loadQuests(): List<Quest> {
        // Requests photo, position, name, duration and distance, which are what the thumbnails
        // show.
        val sql = QuestSqlBuilder()
            .withPhoto()
            .withPosition()
            .withName()
            .withDuration()
            .withDistance()
            .buildSql()
        return questRepository.getQuests(sql)
    }

    private suspend fun loadData() {
        // postValue is used because this runs on the IO dispatcher; LiveData delivers only the
        // latest posted value when several arrive before the main thread runs, so Loading can be
        // skipped when the query returns quickly.
        mutableResultData.postValue(QuestIntroViewResult.Loading)

        val result = try {
            val allQuests = loadQuests()

            // Started quests are a subset of the same query, not a second fetch: 5 quests with 2
            // in QuestProgress.Started give Loaded(all 5, those 2).
            val startedQuests = allQuests.filter { it.progress is QuestProgress.Started }

            QuestIntroViewResult.Loaded(allQuests, startedQuests)
        } catch (throwable: Throwable) {
            QuestIntroViewResult.Failure
        }
        mutableResultData.postValue(result)
    }
}
