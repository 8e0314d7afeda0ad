package pl.norririo.framework.core_treespot_framework.tasks

import pl.norririo.framework.core.taskSystem.ServiceTask

/**
 * The tasks a feature runs on request, each with its share (in percent) of the whole run.
 */
interface ServiceTasks {
    fun getTasks(): List<Pair<ServiceTask, Int>>
}
