/*
 * Supplies the quest framework's background tasks: the quest database update and, on request, the
 * media download for a single quest.
 */
package pl.norririo.framework.treespot_quest_framework.backgroundTasks

import android.os.Bundle
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core_treespot_framework.backgroundTask.DownloadDatabaseTask
import pl.norririo.framework.treespot_quest_database.QuestDatabaseManager
import pl.norririo.framework.treespot_quest_framework.extensions.getRawQuestId
import pl.norririo.framework.treespot_quest_framework.taskFactory.QuestTaskConstants

class QuestTaskProvider {
    /**
     * Gives a single task, which downloads the quest database under the name of
     * UPDATE_QUEST_DATABASE_TASK.
     */
    fun getTasks(): List<BackgroundTask> =
        listOf(DownloadDatabaseTask(QuestTaskConstants.UPDATE_QUEST_DATABASE_TASK.name, QuestDatabaseManager))

    /**
     * The media download of the quest the extras name; none without a quest.
     */
    fun getDownloadMediaForSingleQuest(extras: Bundle): List<BackgroundTask> =
        listOfNotNull(extras.getRawQuestId()?.let { DownloadMediaForSingleQuest(it) })
}
