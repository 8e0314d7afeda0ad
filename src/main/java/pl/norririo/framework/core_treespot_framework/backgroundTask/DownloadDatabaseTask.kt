/*
 * Runs the manager's download inside the background task system: it reports loading first, then
 * ready or an error.
 */
package pl.norririo.framework.core_treespot_framework.backgroundTask

import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_database.main.DatabaseManager

/**
 * Replaces a database with the newer one that its manager's URL serves.
 */
class DownloadDatabaseTask(taskName: String, private val databaseManager: DatabaseManager) :
    BackgroundTask(taskName) {

    override suspend fun doExecute(receiver: (TaskState) -> Unit, errorReceiver: (TaskServiceState.ERROR) -> Unit) {
        receiver(TaskState(taskName, loading = true))
        try {
            databaseManager.downloadDatabase()
            receiver(TaskState(taskName, ready = true))
        } catch (exception: Exception) {
            // An Exception is caught and reported here, so it is not thrown to the service; ready
            // is never sent for that run, and the current database stays.
            errorReceiver(TaskServiceState.ERROR(taskName, exception))
        }
    }
}
