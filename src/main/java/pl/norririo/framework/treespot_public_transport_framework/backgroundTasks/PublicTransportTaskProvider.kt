package pl.norririo.framework.treespot_public_transport_framework.backgroundTasks

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.norririo.framework.core.taskSystem.BackgroundTask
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
     * router task works on the database current at that moment.
     */
    fun getTasks(): List<BackgroundTask> {
        return listOf(
                CreateBusRouterTask(
                        PublicTransportDatabaseManager.getCurrentDatabase(),
                        router,
                        settings
                ), DownloadDatabaseTask(
                PublicTransportTaskConstants.UPDATE_PUBLIC_TRANSPORT_DATABASE_TASK,
                PublicTransportDatabaseManager)
        )
    }
}
