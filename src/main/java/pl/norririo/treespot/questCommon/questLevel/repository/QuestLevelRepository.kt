package pl.norririo.treespot.questCommon.questLevel.repository

import pl.norririo.treespot.questCommon.questLevel.QuestLevel

interface QuestLevelRepository {
    /**
     * The levels from the lowest, each marked reached when the points the user won in all quests
     * come up to it.
     */
    suspend fun getLevels(): List<QuestLevel>
}
