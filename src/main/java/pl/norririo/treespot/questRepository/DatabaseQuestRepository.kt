/*
 * Reads quests from the quest database in three ways: lists from SQL built by the caller, one
 * quest's detail through QuestSqlBuilder, and whether a quest's task media files exist in the
 * quests' folder. The cursor helpers at the end turn rows into Quest values. long and double are
 * also used by the game repository to read tasks. Change notifications come from the QuestChanges
 * that the game repository's writes post to.
 */
package pl.norririo.treespot.questRepository

import android.database.Cursor
import java.io.File
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.core_database.extensions.getOptionalString
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.file.FileType
import pl.norririo.framework.treespot_quest_database.interferer.QuestPlayInterferer
import pl.norririo.framework.treespot_quest_database.sqlBuilder.QuestSqlBuilder
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.questCommon.quest.Quest
import pl.norririo.treespot.questCommon.quest.QuestDescription
import pl.norririo.treespot.questCommon.quest.QuestDetail
import pl.norririo.treespot.questCommon.quest.QuestId
import pl.norririo.treespot.questCommon.quest.QuestProgress
import pl.norririo.treespot.questCommon.quest.repository.QuestRepository

internal class DatabaseQuestRepository(
    private val database: () -> ControlledDatabase,
    private val changes: QuestChanges
) : QuestRepository {

    /**
     * The caller's SQL must return an id column, which toQuest requires. Every other column falls
     * back to a default when it is absent.
     */
    override suspend fun getQuests(sql: RawSql): List<Quest> = withContext(Dispatchers.IO) {
        database().query(sql).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.toQuest() else null }.toList()
        }
    }

    override suspend fun getQuestDetail(questId: QuestId): QuestDetail? = withContext(Dispatchers.IO) {
        // The builder adds the columns that toQuest and the description need, filtered to the one
        // id.
        val sql = QuestSqlBuilder().withName().withDescription().withPhoto().withPosition().withDuration().withDistance()
            .filterById { FilterOption.EQ(it, questId.rawValue) }
            .buildSql()
        database().query(sql).use { cursor ->
            if (!cursor.moveToFirst()) return@use null
            val quest = cursor.toQuest()
            // Copies the Quest fields and adds the description column, empty when null.
            QuestDetail(
                quest.id, quest.name, QuestDescription(cursor.getOptionalString("description").orEmpty()), quest.photo,
                quest.position, quest.duration, quest.distance, quest.progress
            )
        }
    }

    override suspend fun isQuestReadyToPlay(questId: QuestId): Boolean = withContext(Dispatchers.IO) {
        // Only tasks that have a media file are checked. A quest with none counts as ready,
        // because all over an empty sequence is true.
        val sql = RawSql("SELECT media_file FROM quest_task WHERE quest_id = ? AND media_file IS NOT NULL", listOf(questId.rawValue.toString()))
        val folder = TreespotApplication.fileSettings.getFileProvider(FileType.QUEST)
        database().query(sql).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.all { File(folder, it).exists() }
        }
    }

    override fun observeQuestChanges() = changes.liveData
}

/**
 * Returns null both when the column is absent from the result and when its value is NULL, so each
 * caller can choose its own fallback.
 */
internal fun Cursor.long(column: String): Long? = getColumnIndex(column).takeIf { it != -1 && !isNull(it) }?.let { getLong(it) }

internal fun Cursor.double(column: String): Double? = getColumnIndex(column).takeIf { it != -1 && !isNull(it) }?.let { getDouble(it) }

/** A quest's photo is a file of the quests' folder. */
internal fun questFile(name: String?): String? =
    name?.takeIf { it.isNotEmpty() }?.let { File(TreespotApplication.fileSettings.getFileProvider(FileType.QUEST), it).path }

/**
 * A missing position becomes 0,0, and a missing duration or distance becomes zero. Progress is
 * chosen by the play_status column.
 */
internal fun Cursor.toQuest() = Quest(
    id = QuestId(getInt(getColumnIndexOrThrow("id"))),
    name = getOptionalString("name").orEmpty(),
    photo = questFile(getOptionalString("photo")),
    position = LatLngAlt.create(double("lat") ?: 0.0, double("lon") ?: 0.0),
    duration = (long("duration") ?: 0).seconds,
    distance = Distance(double("distance") ?: 0.0),
    progress = when (long("play_status")?.toInt()) {
        // A started quest with no start time gets 0.
        QuestPlayInterferer.STATUS_STARTED -> QuestProgress.Started(long("play_start_time") ?: 0)
        // A finished quest carries the password stored on its play row, or empty when that is
        // null. Any other status, or none at all, means not started.
        QuestPlayInterferer.STATUS_FINISHED -> QuestProgress.Finished(getOptionalString("play_password").orEmpty())
        else -> QuestProgress.NotStarted
    }
)
