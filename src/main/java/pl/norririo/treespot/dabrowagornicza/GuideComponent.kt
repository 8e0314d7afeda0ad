/*
 * Wires the guide feature into the app. getModules gives Koin the guide's repositories as
 * singletons and its screens' view models. onDatabaseManagerCreation configures the shared
 * TreespotDatabaseManager with the guide's database files and download URL, and onDatabaseCreation
 * builds the database on that manager. getBackgroundTasks adds a database download only when the
 * service's extras ask for it.
 */
package pl.norririo.treespot.dabrowagornicza

import android.app.Application
import android.os.Bundle
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.library.searchLibrary.engine.SearchEngine
import pl.norririo.treespot.commonModel.screenSearch.SearchResultScreen
import pl.norririo.treespot.dabrowagornicza.ui.home.HomeViewModel
import pl.norririo.treespot.guideCommon.article.repository.ArticleRepository
import pl.norririo.treespot.guideCommon.article.repository.ArticleDetailRepository
import pl.norririo.treespot.guideModel.article.detail.ArticleDetailViewModel
import pl.norririo.treespot.guideModel.article.list.ArticleListViewModel
import pl.norririo.library.audio_utils_library.viewModel.PlayerViewModel
import pl.norririo.treespot.dabrowagornicza.ui.info.PageViewModel
import pl.norririo.treespot.guideCommon.page.PageRepository
import pl.norririo.treespot.componentCategories.screen.CategoryListViewModel
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository
import pl.norririo.treespot.guideCommon.event.repository.EventRepository
import pl.norririo.treespot.componentEvent.EventDetailViewModelFactory
import pl.norririo.treespot.guideModel.event.list.EventListViewModel
import pl.norririo.treespot.guideCommon.multimedia.repository.MultimediaRepository
import pl.norririo.treespot.guideCommon.place.repository.PlaceDetailRepository
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideModel.panorama.PanoramaListViewModel
import pl.norririo.treespot.guideModel.place.detail.PlaceDetailViewModel
import pl.norririo.treespot.guideModel.place.list.PlaceListViewModel
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository
import pl.norririo.treespot.guideCommon.trip.repository.TripDetailRepository
import pl.norririo.treespot.guideModel.trip.list.TripListViewModel
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.navigationViewLibrary.NavigationViewModel
import pl.norririo.library.navigationViewLibrary.controller.NavigationController
import pl.norririo.treespot.guideModel.trip.detail.TripDetailFeatureViewModel
import pl.norririo.treespot.guideModel.trip.detail.content.TripContentViewModel
import pl.norririo.treespot.guideModel.trip.detail.map.TripMapViewModel
import pl.norririo.treespot.componentMap.cumulative.CumulativeMapFeatureViewModel
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository
import pl.norririo.treespot.guideCommon.search.GuideSearchSource
import pl.norririo.treespot.questCommon.search.QuestSearchSource
import pl.norririo.framework.core.extensions.hasServiceTask
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core_treespot_framework.backgroundTask.DownloadDatabaseTask
import pl.norririo.framework.core_database.main.DatabaseConfiguration
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponent
import pl.norririo.framework.treespot_audioguide_framework.repository.AudioGuideRepository
import pl.norririo.treespot.featureAudioGuide.map.AudioGuideMapViewModel

/**
 * The city guide: its database of places, trips, events and articles.
 */
class GuideComponent : ApplicationComponent {
    /**
     * Koin resolves each get() by parameter type, from this module or from another component's
     * module loaded into the same Koin start. A single definition gives one shared instance, and a
     * viewModel definition gives one instance per ViewModel store.
     */
    override fun getModules(): List<Module> = listOf(module {
        single { ArticleRepository() }
        single { CategoryRepository() }
        single { PlaceRepository() }
        single { MultimediaRepository() }
        single { PlaceDetailRepository(get(), get()) }
        single { EventRepository() }
        viewModel { EventListViewModel(get()) }
        // The factory object itself is passed as the definition, so Koin calls it with the scope
        // and any parameters given when the view model is requested.
        viewModel(definition = EventDetailViewModelFactory)
        single { ArticleDetailRepository(get()) }
        viewModel { ArticleListViewModel(get()) }
        viewModel { ArticleDetailViewModel(get()) }
        viewModel { PlayerViewModel() }
        single { PageRepository() }
        viewModel { PageViewModel(get()) }
        single { FavouritesRepository(androidContext()) }
        viewModel { CategoryListViewModel(get()) }
        viewModel { PlaceListViewModel(get(), get()) }
        viewModel { PlaceDetailViewModel(get(), get(), get()) }
        single { TripRepository() }
        single { TripDetailRepository(get(), get(), get(), get()) }
        viewModel { TripListViewModel(get(), get()) }
        viewModel { TripDetailFeatureViewModel(get(), get()) }
        // The permission helper is built here from the application context instead of being taken
        // from Koin, so each TripContentViewModel gets its own helper.
        viewModel { TripContentViewModel(SuspendPermissions(androidContext())) }
        viewModel { TripMapViewModel() }
        // As a singleton, one controller on the application context is shared by every
        // NavigationViewModel that Koin creates.
        single { NavigationController(androidContext()) }
        viewModel { NavigationViewModel(get()) }
        viewModel { CumulativeMapFeatureViewModel(get(), get()) }
        viewModel { PanoramaListViewModel(get()) }
        // A single search engine searches three sources: guide items, quests and app screens.
        single { SearchEngine(listOf(GuideSearchSource(), QuestSearchSource(), SearchResultScreen.Source(androidContext()))) }
        viewModel { HomeViewModel(get(), get()) }
        single { AudioGuideRepository(androidContext()) }
        viewModel { AudioGuideMapViewModel(get(), get()) }
    })

    override fun onDatabaseManagerCreation(application: Application, url: String) {
        // Only initializes the shared manager object with this configuration; App passes
        // DatabaseSettings.DATABASE_URL as url. Building the database happens separately in
        // onDatabaseCreation.
        TreespotDatabaseManager.initialize(
            application,
            DatabaseConfiguration(
                databaseVersion = 11,
                databaseName = "treespot.db",
                databaseStructurePath = "treespot_structure.json",
                databaseDataPath = "treespot_database.json",
                databaseFileUrl = url,
                sharedPreferencesName = "treespot_database_manager_preferences"
            )
        )
    }

    /**
     * Suspends, so it must be called from a coroutine. It works on the manager that
     * onDatabaseManagerCreation configured.
     */
    override suspend fun onDatabaseCreation() {
        TreespotDatabaseManager.createDatabase()
    }

    /**
     * The guide starts no tasks when the app starts.
     */
    override fun initStartTasks(bundle: Bundle?) {}

    /**
     * The guide database is downloaded when the service is asked for it (settings' synchronize).
     */
    override fun getBackgroundTasks(extras: Bundle): List<BackgroundTask> =
        if (extras.hasServiceTask(UPDATE_GUIDE_DATABASE_TASK)) {
            // The task is named after the service task and downloads through the same manager that
            // was configured with the URL. Without the matching extra the list is empty, and the
            // service's coroutine for this component then runs nothing.
            listOf(DownloadDatabaseTask(UPDATE_GUIDE_DATABASE_TASK.name, TreespotDatabaseManager))
        } else listOf()

    companion object {
        // The key that getBackgroundTasks looks for in the service's extras.
        val UPDATE_GUIDE_DATABASE_TASK = ServiceTask("update_guide_database_task")
    }
}
