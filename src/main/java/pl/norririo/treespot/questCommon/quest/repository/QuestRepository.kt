package pl.norririo.treespot.questCommon.quest.repository

import androidx.lifecycle.LiveData
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.questCommon.quest.Quest
import pl.norririo.treespot.questCommon.quest.QuestDetail
import pl.norririo.treespot.questCommon.quest.QuestId

interface QuestRepository {
    suspend fun getQuests(sql: RawSql): List<Quest>

    /** Null when there is no such quest. */
    suspend fun getQuestDetail(questId: QuestId): QuestDetail?

    /**
     * Whether every media file of the quest's tasks is on the device.
     */
    suspend fun isQuestReadyToPlay(questId: QuestId): Boolean

    /** Changes each time the progress of a quest changes. */
    fun observeQuestChanges(): LiveData<Long>
}
