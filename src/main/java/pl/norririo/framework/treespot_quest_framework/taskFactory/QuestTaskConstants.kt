/*
 * Quest task names: the database update as a ServiceTask and the media download as a plain string.
 */
package pl.norririo.framework.treespot_quest_framework.taskFactory

import pl.norririo.framework.core.taskSystem.ServiceTask

object QuestTaskConstants {
    val UPDATE_QUEST_DATABASE_TASK = ServiceTask("update_quest_database_task")
    const val DOWNLOAD_QUEST_MEDIA_TASK = "download_quest_media_task"
}
