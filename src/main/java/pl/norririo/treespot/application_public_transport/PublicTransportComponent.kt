/*
 * Plugs public transport into the application. getModules gives Koin the settings, the router, the
 * repositories and the view models. The two database hooks configure and build
 * PublicTransportDatabaseManager, and getBackgroundTasks hands over the provider's tasks. Each
 * definition gets its constructor arguments by type from this same module, so a changed
 * constructor must be matched by the number of get() calls here.
 */
package pl.norririo.treespot.application_public_transport

import android.app.Application
import android.os.Bundle
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.framework.core_database.loader.SimpleLoader
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core_database.main.DatabaseConfiguration
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponent
import pl.norririo.framework.treespot_public_transport_database.PublicTransportDatabaseManager
import pl.norririo.framework.treespot_public_transport_framework.backgroundTasks.PublicTransportTaskProvider
import pl.norririo.framework.treespot_public_transport_framework.routing.init.ControlledBusRouter
import pl.norririo.framework.treespot_public_transport_framework.settings.AbstractPublicTransportSettings
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.treespot.application_public_transport.screenImplementation.busDirection.list.BusDirectionViewModel
import pl.norririo.treespot.application_public_transport.screenImplementation.busLine.detail.BusLineDetailViewModel
import pl.norririo.treespot.application_public_transport.screenImplementation.busLine.list.BusLineViewModel
import pl.norririo.treespot.application_public_transport.screenImplementation.busStop.detail.BusStopDetailViewModel
import pl.norririo.treespot.application_public_transport.screenImplementation.busStop.list.BusStopViewModel
import pl.norririo.treespot.application_public_transport.screenImplementation.find_connection.ConnectionDetailViewModel
import pl.norririo.treespot.application_public_transport.screenImplementation.foundConnections.FoundConnectionsViewModel
import pl.norririo.treespot.application_public_transport.screenImplementation.intro.PublicTransportIntroViewModel
import pl.norririo.treespot.application_public_transport.screenImplementation.map.PublicTransportMapViewModel
import pl.norririo.treespot.application_public_transport.screenImplementation.timetable.TimetableViewModel
import pl.norririo.treespot.commonModel.configuration.settings.PublicTransportSettings
import pl.norririo.treespot.publicTransportCommon.busDirection.repository.BusDirectionRepository
import pl.norririo.treespot.publicTransportCommon.busLine.repository.BusLineRepository
import pl.norririo.treespot.publicTransportCommon.busStop.repository.BusStopRepository
import pl.norririo.treespot.publicTransportCommon.busTime.BusTimeRepository
import pl.norririo.treespot.publicTransportRepository.busDirection.DatabaseBusDirectionRepository
import pl.norririo.treespot.publicTransportRepository.busLine.DatabaseBusLineRepository
import pl.norririo.treespot.publicTransportRepository.busStop.DatabaseBusStopRepository
import pl.norririo.treespot.publicTransportRepository.busTime.DatabaseBusTimeRepository

/**
 * Public transport: its database, its router, and the tasks that build the router and update the
 * database.
 */
class PublicTransportComponent : ApplicationComponent {
    /**
     * single makes one shared instance, created when it is first asked for; viewModel makes one
     * per ViewModel owner, kept across configuration changes.
     */
    override fun getModules(): List<Module> = listOf(module {
        // PublicTransportSettings is used as a value, not constructed, and is bound to the
        // abstract type, so asking for AbstractPublicTransportSettings yields it.
        single<AbstractPublicTransportSettings> { PublicTransportSettings }
        // The router's one argument is resolved by its parameter type from the loaded modules.
        single { ControlledBusRouter(get()) }
        // One loader over the database manager, shared by every definition that asks for a
        // SimpleLoader.
        single { SimpleLoader(PublicTransportDatabaseManager) }
        // Repositories are bound to their interfaces, so consumers ask for the interface and get
        // the database-backed class.
        single<BusStopRepository> { DatabaseBusStopRepository(get()) }
        single<BusLineRepository> { DatabaseBusLineRepository(get()) }
        // Each get() is matched by its parameter's declared type; if no loaded module defines that
        // type, Koin throws when this definition is first requested.
        single<BusDirectionRepository> { DatabaseBusDirectionRepository(get(), get(), get()) }
        single<BusTimeRepository> { DatabaseBusTimeRepository(get()) }
        viewModel { PublicTransportIntroViewModel(get()) }
        viewModel { BusStopViewModel(get()) }
        viewModel { BusStopDetailViewModel(get(), get()) }
        viewModel { BusLineViewModel(get()) }
        viewModel { BusLineDetailViewModel(get(), get()) }
        viewModel { BusDirectionViewModel(get()) }
        viewModel { FoundConnectionsViewModel(get(), get(), get()) }
        viewModel { ConnectionDetailViewModel(get()) }
        viewModel { TimetableViewModel(get(), get(), get()) }
        viewModel { PublicTransportMapViewModel(get()) }
        // Takes no arguments, so nothing is resolved for it.
        viewModel { UserLocationViewModel() }
    })

    /**
     * url becomes the address of the database file; the other values name the database, its
     * structure and data JSON files and its preferences store.
     */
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

    /**
     * Suspends until the manager's createDatabase returns, so it must be called from a coroutine.
     */
    override suspend fun onDatabaseCreation() {
        PublicTransportDatabaseManager.createDatabase()
    }

    /**
     * Nothing starts here, and the bundle is ignored.
     */
    override fun initStartTasks(bundle: Bundle?) {}

    /**
     * A new provider is made on each call and receives the extras unchanged.
     */
    override fun getBackgroundTasks(extras: Bundle): List<BackgroundTask> = PublicTransportTaskProvider().getTasks(extras)
}
