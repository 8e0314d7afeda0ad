/*
 * Downloads one quest's media in the background. The media names of the quest's tasks come from
 * the quest database, names already in the quest folder are skipped, and the rest are fetched from
 * the server folder that holds the database file. The receiver gets loading and then ready; any
 * exception goes to errorReceiver instead of ready.
 */
package pl.norririo.framework.treespot_quest_framework.backgroundTasks

import java.io.File
import java.net.URL
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_database.extensions.getNullableString
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.file.FileType
import pl.norririo.framework.treespot_quest_database.QuestDatabaseManager
import pl.norririo.framework.treespot_quest_framework.taskFactory.QuestTaskConstants
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql

/**
 * Fetches the media files of one quest's tasks that are not on the device yet, from the folder of
 * the quest database's URL.
 */
class DownloadMediaForSingleQuest(private val questId: Int) : BackgroundTask(QuestTaskConstants.DOWNLOAD_QUEST_MEDIA_TASK) {

    override suspend fun doExecute(receiver: (TaskState) -> Unit, errorReceiver: (TaskServiceState.ERROR) -> Unit) {
        receiver(TaskState(taskName, loading = true))
        val folder = TreespotApplication.fileSettings.getFileProvider(FileType.QUEST)
        // Keeps the URL up to its last slash, e.g. host/data/quest.db gives host/data.
        val baseUrl = QuestDatabaseManager.configuration.databaseFileUrl.substringBeforeLast('/')
        try {
            // Files are fetched one after another, and the first failure ends the loop and is
            // reported below.
            mediaFiles().map { File(folder, it) }.filterNot { it.exists() }.forEach { file ->
                URL("$baseUrl/${file.name}").openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            }
            receiver(TaskState(taskName, ready = true))
        } catch (exception: Exception) {
            errorReceiver(TaskServiceState.ERROR(taskName, exception))
        }
    }

    private fun mediaFiles(): List<String> {
        val sql = RawSql("SELECT media_file FROM quest_task WHERE quest_id = ? AND media_file IS NOT NULL", listOf(questId.toString()))
        // Reading stops at the first null, which is the cursor's end; the SQL leaves out NULL
        // names, so none can end it early. use closes the cursor.
        return QuestDatabaseManager.getCurrentDatabase().query(sql).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getNullableString(0) else null }.toList()
        }
    }
}
