package pl.norririo.framework.treespot_public_transport_framework.backgroundTasks

import android.os.Bundle
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.norririo.framework.core.extensions.hasServiceTask
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_treespot_framework.backgroundTask.DownloadDatabaseTask
import pl.norririo.framework.treespot_public_transport_database.PublicTransportDatabaseManager
import pl.norririo.framework.treespot_public_transport_framework.routing.init.ControlledBusRouter
import pl.norririo.framework.treespot_public_transport_framework.settings.AbstractPublicTransportSettings
import pl.norririo.framework.treespot_public_transport_framework.taskFactory.PublicTransportTaskConstants

class PublicTransportTaskProvider : KoinComponent {
    /**
     * Router and settings come lazily from Koin on first use.
     */
    private val router: ControlledBusRouter by inject()
    private val settings: AbstractPublicTransportSettings by inject()
    /**
     * Each call builds new task instances, and the database is read when the list is made, so the
     * router task works on the database current at that moment. A start without extras builds the
     * router, then updates the database; one with extras runs the update only if they name it.
     */
    fun getTasks(extras: Bundle): List<BackgroundTask> {
        return when {
            extras.isEmpty -> listOf(createBusRouterTask(), UpdateDatabaseTask())
            extras.hasServiceTask(ServiceTask(PublicTransportTaskConstants.UPDATE_PUBLIC_TRANSPORT_DATABASE_TASK)) ->
                listOf(UpdateDatabaseTask())
            else -> listOf()
        }
    }

    /**
     * Downloads the database and, once it has replaced the current one, builds the router again
     * from it.
     */
    private inner class UpdateDatabaseTask : BackgroundTask(PublicTransportTaskConstants.UPDATE_PUBLIC_TRANSPORT_DATABASE_TASK) {
        override suspend fun doExecute(receiver: (TaskState) -> Unit, errorReceiver: (TaskServiceState.ERROR) -> Unit) {
            var replaced = true
            DownloadDatabaseTask(taskName, PublicTransportDatabaseManager).doExecute(receiver) { replaced = false; errorReceiver(it) }
            if (replaced) createBusRouterTask().doExecute({}, errorReceiver)
        }
    }

    /** The router task on the database current now. */
    private fun createBusRouterTask() =
        CreateBusRouterTask(PublicTransportDatabaseManager.getCurrentDatabase(), router, settings)
}
