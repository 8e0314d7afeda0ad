/*
 * Steps through a quest's tasks for the answers screen one at a time, keeping the list and the
 * current index in the view model. load fetches the game's tasks and shows the task at the kept
 * index, clamped to the list. nextTask and prevTask move by one and stop at the ends.
 */
package pl.norririo.treespot.featureQuest.questAnswers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.questCommon.quest.QuestId
import pl.norririo.treespot.questCommon.questGame.repository.QuestGameRepository
import pl.norririo.treespot.questCommon.questTask.QuestTask

/** The task shown, and whether it is the first or the last of the quest. */
data class QuestAnswersViewState(val questTask: QuestTask?, val isFirst: Boolean, val isLast: Boolean)

/**
 * Goes through the tasks of a quest one by one, with what the user answered.
 */
class QuestAnswersViewModel : BaseCoroutineViewModel(), KoinComponent {
    private val repository: QuestGameRepository by inject()

    private var tasks = listOf<QuestTask>()
    private var index = 0

    private val mutableViewState = MutableLiveData<QuestAnswersViewState>()
    val viewStateLiveData: LiveData<QuestAnswersViewState> = mutableViewState

    fun load(questId: QuestId) {
        launch {
            // A failed or missing game gives an empty list.
            tasks = runCatching { repository.getGame(questId) }.getOrNull()?.tasks.orEmpty()
            // Clamping keeps the index across reloads. With 3 tasks an index of 5 becomes 2, and
            // with none it becomes 0.
            show(index.coerceIn(0, (tasks.size - 1).coerceAtLeast(0)))
        }
    }

    fun nextTask() = show(index + 1)

    fun prevTask() = show(index - 1)

    private fun show(newIndex: Int) {
        // With tasks, moves outside the list are ignored. With none, any index is taken and the
        // state holds no task.
        if (tasks.isNotEmpty() && newIndex !in tasks.indices) return
        index = newIndex
        // isLast uses >= so an empty list counts as last, since its bound is -1. With 3 tasks,
        // index 2 gives 2 >= 2.
        mutableViewState.value = QuestAnswersViewState(tasks.getOrNull(index), index == 0, index >= tasks.size - 1)
    }
}
