/*
 * Keeps the user's play of quests in two tables of the quest database: one row per started quest,
 * and one row per task the user has touched. getGame builds a QuestGame from four sources: the
 * quest detail from QuestRepository, the quest's password, the tasks joined with their play rows,
 * and the quest's play row. Every write goes through write, which runs on the IO dispatcher and
 * then posts to QuestChanges, so observers of quest changes learn of it. Task play rows are
 * created on demand by ensureTaskRow before each task update.
 */
package pl.norririo.treespot.questRepository

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.core_database.extensions.getOptionalString
import pl.norririo.framework.treespot_quest_database.interferer.QuestPlayInterferer.QUEST_PLAY
import pl.norririo.framework.treespot_quest_database.interferer.QuestPlayInterferer.QUEST_TASK_PLAY
import pl.norririo.framework.treespot_quest_database.interferer.QuestPlayInterferer.STATUS_FINISHED
import pl.norririo.framework.treespot_quest_database.interferer.QuestPlayInterferer.STATUS_STARTED
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.questCommon.quest.QuestId
import pl.norririo.treespot.questCommon.quest.repository.QuestRepository
import pl.norririo.treespot.questCommon.questGame.QuestGame
import pl.norririo.treespot.questCommon.questGame.repository.QuestGameRepository
import pl.norririo.treespot.questCommon.questTask.QuestTask
import pl.norririo.treespot.questCommon.questTask.QuestTaskCompletion
import pl.norririo.treespot.questCommon.questTask.QuestTaskId
import pl.norririo.treespot.questCommon.questTask.QuestTaskType

/**
 * The database is reached through a function at each use, so every query uses whatever database
 * the function returns at that moment.
 */
internal class DatabaseQuestGameRepository(
    private val database: () -> ControlledDatabase,
    private val questRepository: QuestRepository,
    private val changes: QuestChanges
) : QuestGameRepository {

    override suspend fun getGame(questId: QuestId): QuestGame? = withContext(Dispatchers.IO) {
        // Without the quest detail there is no game, so the method returns null before it reads
        // any play table.
        val quest = questRepository.getQuestDetail(questId) ?: return@withContext null
        val id = listOf(questId.rawValue.toString())
        // The full password comes from the quest row. A missing row or a null column gives an
        // empty string.
        val fullPassword = database().query(RawSql("SELECT password FROM quest WHERE id = ?", id))
            .use { if (it.moveToFirst()) it.getOptionalString("password") else null }.orEmpty()
        // The LEFT JOIN keeps tasks the user never touched, with null play columns. Tasks come in
        // the order of their sequence column.
        val tasks = database().query(
            RawSql(
                "SELECT t.*, p.solved, p.answers, p.used_hint FROM quest_task t " +
                    "LEFT JOIN $QUEST_TASK_PLAY p ON p.task_id = t.id WHERE t.quest_id = ? ORDER BY t.sequence", id
            )
        ).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.toTask(questId) else null }.toList()
        }
        // A quest that was never started has no play row. In that case times fall back to 0, the
        // user password to null and the user name to empty.
        database().query(RawSql("SELECT * FROM $QUEST_PLAY WHERE quest_id = ?", id)).use { cursor ->
            val played = cursor.moveToFirst()
            QuestGame(
                quest = quest,
                fullPassword = fullPassword,
                tasks = tasks,
                startTime = if (played) cursor.long("start_time") ?: 0 else 0,
                finishTime = if (played) cursor.long("finish_time") ?: 0 else 0,
                userPassword = if (played) cursor.getOptionalString("password") else null,
                userName = if (played) cursor.getOptionalString("user_name").orEmpty() else ""
            )
        }
    }

    /**
     * Reads one joined row, falling back to defaults for absent or null columns. taskCompletion is
     * null only when both answers and used_hint are null, as for a task with no play row, so
     * QuestGame treats such a task as unanswered. For example, a row with type 2, required 1 and
     * letter_position 3 gives a required CHOICE task that uncovers position 3.
     */
    private fun android.database.Cursor.toTask(questId: QuestId): QuestTask {
        val answers = getOptionalString("answers")
        val lat = double("lat")
        val lon = double("lon")
        // A position needs both lat and lon. If either one is null, the task has no position.
        return QuestTask(
            id = QuestTaskId(getInt(getColumnIndexOrThrow("id"))),
            questId = questId,
            type = QuestTaskType.fromIndex(long("type")?.toInt() ?: 0),
            text = getOptionalString("text").orEmpty(),
            hint = getOptionalString("hint").orEmpty(),
            data = getOptionalString("data").orEmpty(),
            attachment = getOptionalString("attachment"),
            taskMediaFile = getOptionalString("media_file"),
            required = (long("required") ?: 0) != 0L,
            points = long("points")?.toInt() ?: 0,
            letterPosition = long("letter_position")?.toInt(),
            position = if (lat != null && lon != null) LatLngAlt.create(lat, lon) else null,
            taskCompletion = if (answers == null && long("used_hint") == null) null else QuestTaskCompletion(
                solved = (long("solved") ?: 0) != 0L,
                answers = answers?.let { JSONArray(it) }?.let { array -> (0 until array.length()).map(array::getString) }.orEmpty(),
                usedHint = (long("used_hint") ?: 0) != 0L
            )
        )
    }

    /**
     * With CONFLICT_IGNORE, an insert that clashes with an existing row's key is skipped, so the
     * first start time is kept.
     */
    override suspend fun startQuest(questId: QuestId) = write {
        val values = ContentValues().apply {
            put("quest_id", questId.rawValue)
            put("status", STATUS_STARTED)
            put("start_time", System.currentTimeMillis())
        }
        // The return value of the insert is discarded inside write, and the change is still
        // notified.
        insertWithOnConflict(QUEST_PLAY, null, values, SQLiteDatabase.CONFLICT_IGNORE)
    }

    override suspend fun useHint(task: QuestTask) = write {
        // The task row must exist first, or the update would match no row and change nothing.
        ensureTaskRow(task)
        update(QUEST_TASK_PLAY, ContentValues().apply { put("used_hint", 1) }, "task_id = ?", arrayOf(task.id.rawValue.toString()))
    }

    override suspend fun saveAnswer(task: QuestTask, answer: String, correct: Boolean) = write {
        ensureTaskRow(task)
        // The stored history is replaced by the answers that the passed task carries plus this
        // one. For example, ["oak"] plus "elm" is stored as ["oak","elm"].
        val answers = JSONArray(task.taskCompletion?.answers.orEmpty() + answer).toString()
        val values = ContentValues().apply {
            put("answers", answers)
            // A wrong answer does not touch solved, so a task that was solved once stays solved.
            if (correct) put("solved", 1)
        }
        update(QUEST_TASK_PLAY, values, "task_id = ?", arrayOf(task.id.rawValue.toString()))
    }

    /**
     * Inserts an empty play row for the task (unsolved, no answers, no hint). It is skipped when
     * it conflicts with an existing row, so later updates always have a row to change.
     */
    private fun SQLiteDatabase.ensureTaskRow(task: QuestTask) {
        val values = ContentValues().apply {
            put("task_id", task.id.rawValue)
            put("quest_id", task.questId.rawValue)
            put("solved", 0)
            put("answers", "[]")
            put("used_hint", 0)
        }
        insertWithOnConflict(QUEST_TASK_PLAY, null, values, SQLiteDatabase.CONFLICT_IGNORE)
    }

    /**
     * Stores the status, the finish time and the password the user reached, all on the existing
     * play row.
     */
    override suspend fun finishQuest(questId: QuestId, password: String) = updatePlay(questId, ContentValues().apply {
        put("status", STATUS_FINISHED)
        put("finish_time", System.currentTimeMillis())
        put("password", password)
    })

    override suspend fun updatePassword(questId: QuestId, password: String) =
        updatePlay(questId, ContentValues().apply { put("password", password) })

    override suspend fun saveUserName(questId: QuestId, userName: String) =
        updatePlay(questId, ContentValues().apply { put("user_name", userName) })

    /**
     * Only updates the quest's play row and never creates one. For a quest with no play row
     * nothing is written, though a change is still notified.
     */
    private suspend fun updatePlay(questId: QuestId, values: ContentValues) = write {
        update(QUEST_PLAY, values, "quest_id = ?", arrayOf(questId.rawValue.toString()))
    }

    /**
     * Removes the task rows and the play row that match the quest id. Afterwards getGame reports
     * the quest as never played.
     */
    override suspend fun resetQuest(questId: QuestId) = write {
        val id = arrayOf(questId.rawValue.toString())
        delete(QUEST_TASK_PLAY, "quest_id = ?", id)
        delete(QUEST_PLAY, "quest_id = ?", id)
    }

    /**
     * Runs the block against the raw SQLiteDatabase on the IO dispatcher, then notifies
     * QuestChanges. If the block throws, no notification is posted.
     */
    private suspend fun write(block: SQLiteDatabase.() -> Unit) = withContext(Dispatchers.IO) {
        database().database.block()
        changes.notifyChanged()
    }
}
