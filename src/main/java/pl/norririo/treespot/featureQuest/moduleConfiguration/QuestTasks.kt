/*
 * Declares the quest feature's service tasks: only the quest database update task, paired with the
 * integer 40 that ServiceTasks consumers receive with it.
 */
package pl.norririo.treespot.featureQuest.moduleConfiguration

import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core_treespot_framework.tasks.ServiceTasks
import pl.norririo.framework.treespot_quest_framework.taskFactory.QuestTaskConstants

object QuestTasks : ServiceTasks {
    override fun getTasks(): List<Pair<ServiceTask, Int>> {
        return listOf(
            Pair(QuestTaskConstants.UPDATE_QUEST_DATABASE_TASK, 40),
        )
    }
}
