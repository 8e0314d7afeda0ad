package pl.norririo.treespot.questCommon.questGame.repository

import pl.norririo.treespot.questCommon.quest.QuestId
import pl.norririo.treespot.questCommon.questGame.QuestGame
import pl.norririo.treespot.questCommon.questTask.QuestTask

/**
 * The user's play of the quests, kept on the device.
 */
interface QuestGameRepository {
    /** Null when there is no such quest. */
    suspend fun getGame(questId: QuestId): QuestGame?

    /** Starts the quest unless it was started already. */
    suspend fun startQuest(questId: QuestId)

    suspend fun useHint(task: QuestTask)

    /** Adds the answer to the task's history; a right one solves the task. */
    suspend fun saveAnswer(task: QuestTask, answer: String, correct: Boolean)

    suspend fun finishQuest(questId: QuestId, password: String)

    suspend fun updatePassword(questId: QuestId, password: String)

    suspend fun saveUserName(questId: QuestId, userName: String)

    /** Forgets everything the user did in the quest. */
    suspend fun resetQuest(questId: QuestId)
}
