package pl.norririo.framework.core_treespot_framework.tasks

import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences

/**
 * Makes the background task that carries out a requested service task of a feature; null for a
 * task that is not the feature's.
 */
abstract class CoreTreespotServiceTaskProvider(val preferences: SynchronizationPreferences) {
    abstract fun getTask(serviceTask: ServiceTask): BackgroundTask?
}
