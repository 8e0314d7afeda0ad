/*
 * Loads a finished quest's game from the injected repository and publishes it as a summary view
 * state: loading first, then an error, or success with the name, points, time, hints and password.
 * updatePassword writes the user's password through the repository. Once that call returns, it
 * patches only the password in the state already shown. Both methods run in the view model's
 * coroutine scope. updatePassword changes nothing on screen until load has produced summary data.
 */
package pl.norririo.treespot.featureQuest.questSummary.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.featureQuest.questSummary.viewData.QuestSummaryData
import pl.norririo.treespot.featureQuest.questSummary.viewData.QuestSummaryViewState
import pl.norririo.treespot.questCommon.quest.QuestId
import pl.norririo.treespot.questCommon.questGame.repository.QuestGameRepository

class QuestSummaryViewModel : BaseCoroutineViewModel(), KoinComponent {
    private val repository: QuestGameRepository by inject()

    private val mutableViewState = MutableLiveData<QuestSummaryViewState>()
    val viewStateLiveData: LiveData<QuestSummaryViewState> = mutableViewState

    fun load(questId: QuestId) {
        launch {
            mutableViewState.value = QuestSummaryViewState(showLoading = true)
            // runCatching turns any exception from getGame into null, so a failed lookup and a
            // missing game both end in the error state.
            val game = runCatching { repository.getGame(questId) }.getOrNull()
            mutableViewState.value = if (game == null) QuestSummaryViewState(showError = true) else QuestSummaryViewState(
                showSuccess = true,
                questSummaryData = QuestSummaryData(
                    questName = game.quest.name,
                    points = QuestSummaryData.Points(game.userPoints, game.totalPoints),
                    totalTime = game.totalTime,
                    usedHints = game.usedHints,
                    password = QuestSummaryData.Password(game.userPassword ?: game.collectedPassword, game.fullPassword)
                )
            )
        }
    }

    /** Keeps the password as the user filled it in. */
    fun updatePassword(questId: QuestId, password: String) {
        launch {
            repository.updatePassword(questId, password)
            // Runs only after repository.updatePassword returns, so an exception there leaves the
            // shown password as it was; with no summary data yet, nothing is copied.
            mutableViewState.value?.questSummaryData?.let { data ->
                mutableViewState.value = mutableViewState.value!!.copy(
                    questSummaryData = data.copy(password = data.password.copy(user = password))
                )
            }
        }
    }
}
