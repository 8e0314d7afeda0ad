/*
 * Wires the settings feature into the app: getModules registers the synchronization preferences,
 * the background task executor and the settings view models with Koin. getBackgroundTasks turns a
 * task bundle into download tasks. Each offline pack whose task is marked in the bundle becomes
 * one download from its index URL into its file type's folder. The map task becomes a download of
 * every tile covering the configured area between the bundle's zoom bounds. mapTiles is shared
 * with the map area screen, so both use one tile calculation.
 */
package pl.norririo.treespot.featureSettings.moduleConfiguration

import android.app.Application
import android.os.Bundle
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.tan
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.framework.core.extensions.hasServiceTask
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core_treespot_framework.backgroundTask.BackgroundTaskExecutor
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponent
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.file.FileType
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.settings.viewModel.database.SettingsDatabaseViewModel
import pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData.DownloadOfflineDataTask
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_public_transport_database.PublicTransportDatabaseManager
import pl.norririo.framework.treespot_public_transport_framework.taskFactory.PublicTransportTaskConstants
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.dabrowagornicza.GuideComponent
import pl.norririo.treespot.dabrowagornicza.service.BackgroundTaskService
import pl.norririo.treespot.featureSettings.viewModels.OfflineAudioViewModel
import pl.norririo.treespot.featureSettings.viewModels.OfflineMapViewModel
import pl.norririo.treespot.featureSettings.viewModels.OfflinePanoramasViewModel
import pl.norririo.treespot.featureSettings.viewModels.OfflinePhotosViewModel
import pl.norririo.treespot.featureSettings.viewModels.OfflineQuestsViewModel

/**
 * Settings: synchronization of the databases and the offline data packs, downloaded by the
 * background task service.
 */
class SettingsComponent : ApplicationComponent, KoinComponent {
    override fun getModules(): List<Module> = listOf(module {
        single { SynchronizationPreferences(androidContext()) }
        single { BackgroundTaskExecutor(androidContext(), BackgroundTaskService::class.java) }
        viewModel {
            // Gets both database managers and, for each, an update task paired with
            // DATABASE_PRIORITY.
            SettingsDatabaseViewModel(
                listOf(TreespotDatabaseManager, PublicTransportDatabaseManager),
                listOf(
                    GuideComponent.UPDATE_GUIDE_DATABASE_TASK to DATABASE_PRIORITY,
                    ServiceTask(PublicTransportTaskConstants.UPDATE_PUBLIC_TRANSPORT_DATABASE_TASK) to DATABASE_PRIORITY
                )
            )
        }
        // Each offline view model gets the one SynchronizationPreferences singleton, the same
        // instance getBackgroundTasks fetches with get().
        viewModel { OfflinePhotosViewModel(get()) }
        viewModel { OfflineMapViewModel(get()) }
        viewModel { OfflinePanoramasViewModel(get()) }
        viewModel { OfflineAudioViewModel(get()) }
        viewModel { OfflineQuestsViewModel(get()) }
    })

    override fun onDatabaseManagerCreation(application: Application, url: String) {}

    override suspend fun onDatabaseCreation() {}

    override fun initStartTasks(bundle: Bundle?) {}

    /**
     * Packs not marked in extras are filtered out before any task is built, so a bundle with no
     * marked tasks yields an empty list.
     */
    override fun getBackgroundTasks(extras: Bundle): List<BackgroundTask> {
        val preferences: SynchronizationPreferences = get()
        val packs = listOf(
            Triple(SettingsSettings.DOWNLOAD_PHOTOS_TASK, FileType.PHOTO, SettingsSettings.OFFLINE_PHOTOS_URL),
            Triple(SettingsSettings.DOWNLOAD_PANORAMAS_TASK, FileType.PANORAMA, SettingsSettings.OFFLINE_PANORAMAS_URL),
            Triple(SettingsSettings.DOWNLOAD_AUDIO_TASK, FileType.AUDIO, SettingsSettings.OFFLINE_AUDIO_URL),
            Triple(SettingsSettings.DOWNLOAD_QUESTS_TASK, FileType.QUEST, SettingsSettings.OFFLINE_QUESTS_URL)
        ).filter { extras.hasServiceTask(it.first) }.map { (task, type, url) ->
            DownloadOfflineDataTask(task.name, directory(type), preferences, DownloadOfflineDataTask.fromIndex(url))
        }
        val map = if (extras.hasServiceTask(SettingsSettings.DOWNLOAD_MAP_TASK)) {
            // The bounds come from the keys MapAreaScreen writes; a missing key reads as 0, giving
            // the range 0..0.
            val zooms = extras.getInt(MIN_ZOOM)..extras.getInt(MAX_ZOOM)
            listOf(DownloadOfflineDataTask(SettingsSettings.DOWNLOAD_MAP_TASK.name, directory(FileType.AMISTAD_MAP), preferences) {
                // In the lambda handed to the task, each tile becomes a pair: the tile URL with
                // {z}, {x} and {y} filled in, and a z/x/y string. For example, zoom 13, x 4, y 7
                // gives 13/4/7.
                mapTiles(SettingsSettings.offlineMapArea, zooms).map { (z, x, y) ->
                    AppConstants.mapTileUrl.replace("{z}", "$z").replace("{x}", "$x").replace("{y}", "$y") to "$z/$x/$y"
                }
            })
        } else listOf()
        // Pack tasks come first, then the map task if it was requested.
        return packs + map
    }

    /**
     * Resolves the folder for a file type; the offline view models use the same lookup.
     */
    private fun directory(type: FileType) = TreespotApplication.fileSettings.getFileProvider(type)

    companion object {
        const val DATABASE_PRIORITY = 30
        // Bundle keys for the map zoom bounds, shared by MapAreaScreen and getBackgroundTasks.
        const val MIN_ZOOM = "offline_map_min_zoom"
        const val MAX_ZOOM = "offline_map_max_zoom"

        /**
         * The map tiles (zoom, x, y) that cover [area] (south, west, north, east) at each of
         * [zooms].
         */
        fun mapTiles(area: List<Double>, zooms: IntRange): List<Triple<Int, Int, Int>> = zooms.flatMap { zoom ->
            val (south, west, north, east) = area
            // Tile columns run west to east. At zoom 2, longitude 0 gives floor(0.5 × 4) = 2 and
            // longitude −180 gives 0. A west bound greater than the east bound yields an empty
            // range and no tiles.
            val xs = tileX(west, zoom)..tileX(east, zoom)
            // Tile rows grow southward, so the north edge gives the smaller index and starts the
            // range.
            val ys = tileY(north, zoom)..tileY(south, zoom)
            // Every column is paired with every row, so each zoom adds columns × rows tiles; 2
            // columns by 3 rows gives 6.
            xs.flatMap { x -> ys.map { y -> Triple(zoom, x, y) } }
        }

        // 1 shl zoom is the number of tiles per axis, 2^zoom.
        private fun tileX(longitude: Double, zoom: Int) = floor((longitude + 180) / 360 * (1 shl zoom)).toInt()

        private fun tileY(latitude: Double, zoom: Int): Int {
            val radians = latitude * PI / 180
            // This is the Web Mercator row formula. At latitude 0, tan 0 + 1/cos 0 = 1 and ln 1 =
            // 0, so at zoom 2 the row is floor(0.5 × 4) = 2.
            return floor((1 - ln(tan(radians) + 1 / cos(radians)) / PI) / 2 * (1 shl zoom)).toInt()
        }
    }
}
