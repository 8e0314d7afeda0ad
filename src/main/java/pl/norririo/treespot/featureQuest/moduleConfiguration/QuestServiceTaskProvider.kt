/*
 * Maps service tasks to background tasks for the quest feature. The quest database update task
 * gets a database download for QuestDatabaseManager, named after the service task. Every other
 * task yields null.
 */
package pl.norririo.treespot.featureQuest.moduleConfiguration

import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core_treespot_framework.backgroundTask.DownloadDatabaseTask
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.tasks.CoreTreespotServiceTaskProvider
import pl.norririo.framework.treespot_quest_database.QuestDatabaseManager
import pl.norririo.framework.treespot_quest_framework.taskFactory.QuestTaskConstants

/**
 * The quests' task on request: updating the quest database.
 */
class QuestServiceTaskProvider(preferences: SynchronizationPreferences) : CoreTreespotServiceTaskProvider(preferences) {
    /**
     * when compares with equals, so only a task equal to the constant is matched.
     */
    override fun getTask(serviceTask: ServiceTask): BackgroundTask? = when (serviceTask) {
        QuestTaskConstants.UPDATE_QUEST_DATABASE_TASK -> DownloadDatabaseTask(serviceTask.name, QuestDatabaseManager)
        else -> null
    }
}
