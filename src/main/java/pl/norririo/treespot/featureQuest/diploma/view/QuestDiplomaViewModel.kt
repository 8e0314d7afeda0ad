/*
 * Supplies the diploma screen with the results of one quest's game and stores the name the user
 * types for it. start remembers the quest id and loads the game. saveUserName needs that id, so it
 * does nothing before any start with an id. Each load builds the diploma data from the saved game,
 * and a missing game leaves the last state unchanged.
 */
package pl.norririo.treespot.featureQuest.diploma.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.featureQuest.diploma.viewData.QuestDiplomaData
import pl.norririo.treespot.featureQuest.diploma.viewData.QuestDiplomaViewState
import pl.norririo.treespot.questCommon.quest.QuestId
import pl.norririo.treespot.questCommon.questGame.repository.QuestGameRepository

class QuestDiplomaViewModel : BaseCoroutineViewModel(), KoinComponent {
    /**
     * Taken from Koin on first use, since the class has no constructor parameters.
     */
    private val repository: QuestGameRepository by inject()
    private var questId: QuestId? = null

    private val mutableViewState = MutableLiveData<QuestDiplomaViewState>()
    val viewStateLiveData: LiveData<QuestDiplomaViewState> = mutableViewState

    /** Without a quest nothing is shown. */
    fun start(id: QuestId?) {
        // A null id returns before assigning, so an id from an earlier call stays in place.
        questId = id ?: return
        launch { load(id) }
    }

    /** The name goes on the diploma, which is shown again with it. */
    fun saveUserName(userName: String) {
        val id = questId ?: return
        launch {
            repository.saveUserName(id, userName)
            load(id)
        }
    }

    private suspend fun load(id: QuestId) {
        val game = repository.getGame(id) ?: return
        mutableViewState.value = QuestDiplomaViewState(
            QuestDiplomaData(
                questDetail = game.quest,
                questTitle = game.quest.name,
                userName = game.userName,
                questUserPoints = game.userPoints,
                questTotalPoints = game.totalPoints,
                totalGameTime = game.totalTime,
                usedHints = game.usedHints
            )
        )
    }
}
