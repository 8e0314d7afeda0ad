/*
 * Builds the level list from one total: the points of every solved task across all quests,
 * compared with each level's threshold.
 */
package pl.norririo.treespot.questRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.treespot_quest_database.interferer.QuestPlayInterferer.QUEST_TASK_PLAY
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.questCommon.questLevel.QuestLevel
import pl.norririo.treespot.questCommon.questLevel.repository.QuestLevelRepository

internal class DatabaseQuestLevelRepository(private val database: () -> ControlledDatabase) : QuestLevelRepository {

    override suspend fun getLevels(): List<QuestLevel> = withContext(Dispatchers.IO) {
        // TOTAL gives 0.0 rather than null when no task is solved, so getInt yields 0. For
        // example, solved tasks worth 10 and 15 give 25.
        val userPoints = database().query(
            RawSql("SELECT TOTAL(t.points) FROM quest_task t INNER JOIN $QUEST_TASK_PLAY p ON p.task_id = t.id WHERE p.solved = 1")
        ).use { if (it.moveToFirst()) it.getInt(0) else 0 }
        database().query(RawSql("SELECT id, name, points FROM quest_level ORDER BY points")).use { cursor ->
            generateSequence {
                if (!cursor.moveToNext()) return@generateSequence null
                val points = cursor.getInt(2)
                // A level is reached when the total meets or passes its points. With 25 points,
                // levels at 0, 20 and 30 come out reached, reached and not reached.
                QuestLevel(cursor.getInt(0), cursor.getString(1), points, userPoints >= points)
            }.toList()
        }
    }
}
