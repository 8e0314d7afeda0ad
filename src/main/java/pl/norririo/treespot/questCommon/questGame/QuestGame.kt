package pl.norririo.treespot.questCommon.questGame

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import pl.norririo.treespot.questCommon.game.QuestPasswordManager
import pl.norririo.treespot.questCommon.quest.QuestDetail
import pl.norririo.treespot.questCommon.questTask.QuestTask

/**
 * A quest with its tasks and what the user did in it. [userPassword] is the password the user
 * has, null before the quest is finished; times are in milliseconds, 0 when not set.
 */
data class QuestGame(
    val quest: QuestDetail,
    val fullPassword: String,
    val tasks: List<QuestTask>,
    val startTime: Long,
    val finishTime: Long,
    val userPassword: String?,
    val userName: String
) {
    val userPoints: Int get() = tasks.filter { it.taskCompletion?.solved == true }.sumOf { it.points }

    val totalPoints: Int get() = tasks.sumOf { it.points }

    val usedHints: Int get() = tasks.count { it.taskCompletion?.usedHint == true }

    val totalTime: Duration get() = if (finishTime > startTime) (finishTime - startTime).milliseconds else Duration.ZERO

    /**
     * The first task the game is not done with: unanswered, or required and not solved yet. Null
     * when the game is done with all.
     */
    val currentTask: QuestTask?
        get() = tasks.firstOrNull { it.taskCompletion?.answers.isNullOrEmpty() || (it.required && it.taskCompletion?.solved != true) }

    /** The password with the letters of the solved tasks uncovered. */
    val collectedPassword: String
        get() = QuestPasswordManager.buildPassword(
            fullPassword,
            tasks.filter { it.taskCompletion?.solved == true }.mapNotNull { it.letterPosition }.toSet()
        )
}
