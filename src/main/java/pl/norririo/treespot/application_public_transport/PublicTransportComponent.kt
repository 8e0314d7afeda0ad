package pl.norririo.treespot.application_public_transport

import android.app.Application
import android.os.Bundle
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core_database.main.DatabaseConfiguration
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponent
import pl.norririo.framework.treespot_public_transport_database.PublicTransportDatabaseManager
import pl.norririo.framework.treespot_public_transport_framework.backgroundTasks.PublicTransportTaskProvider
import pl.norririo.framework.treespot_public_transport_framework.routing.init.ControlledBusRouter
import pl.norririo.framework.treespot_public_transport_framework.settings.AbstractPublicTransportSettings
import pl.norririo.treespot.commonModel.configuration.settings.PublicTransportSettings

/**
 * Public transport: its database, its router, and the tasks that build the router and update the
 * database.
 */
class PublicTransportComponent : ApplicationComponent {
    override fun getModules(): List<Module> = listOf(module {
        single<AbstractPublicTransportSettings> { PublicTransportSettings }
        single { ControlledBusRouter(get()) }
    })

    override fun onDatabaseManagerCreation(application: Application, url: String) {
        PublicTransportDatabaseManager.initialize(
            application,
            DatabaseConfiguration(
                databaseVersion = 1,
                databaseName = "public_transport.db",
                databaseStructurePath = "public_transport_structure.json",
                databaseDataPath = "public_transport_database.json",
                databaseFileUrl = url,
                sharedPreferencesName = "public_transport_database_manager_preferences"
            )
        )
    }

    override suspend fun onDatabaseCreation() {
        PublicTransportDatabaseManager.createDatabase()
    }

    override fun initStartTasks(bundle: Bundle?) {}

    override fun getBackgroundTasks(extras: Bundle): List<BackgroundTask> = PublicTransportTaskProvider().getTasks()
}
