/*
 * Asks the user to confirm the offline map download for the configured area between the given zoom
 * levels, showing how many tiles that is. On confirmation it queues the download with the
 * background task executor. The tile count comes from the same mapTiles function and area that the
 * download task later uses, so the dialog's number matches the tiles the task builds for these
 * zooms.
 */
package pl.norririo.treespot.featureSettings.map_area

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.norririo.framework.core.extensions.putServiceTask
import pl.norririo.framework.core_treespot_framework.backgroundTask.BackgroundTaskExecutor
import pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData.OfflineDataViewModel
import pl.norririo.treespot.featureSettings.R
import pl.norririo.treespot.featureSettings.moduleConfiguration.SettingsComponent
import pl.norririo.treespot.featureSettings.moduleConfiguration.SettingsSettings

/**
 * Shows the map area taken offline, at zoom levels [minZoom]..[maxZoom], with its number of
 * tiles, and starts its download when the user confirms.
 */
class MapAreaScreen(private val minZoom: Int, private val maxZoom: Int) : KoinComponent {
    private val backgroundTaskExecutor: BackgroundTaskExecutor by inject()

    fun start(activity: Activity) {
        val tiles = SettingsComponent.mapTiles(SettingsSettings.offlineMapArea, minZoom..maxZoom).size
        AlertDialog.Builder(activity)
            .setTitle(R.string.offline_map_area_title)
            .setMessage(activity.getString(R.string.offline_map_area_message, minZoom, maxZoom, tiles))
            .setPositiveButton(R.string.offline_data_download) { _, _ -> download() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun download() {
        val bundle = Bundle()
        // The bundle carries the map task with its priority, plus both zoom bounds under the keys
        // that getBackgroundTasks reads back.
        bundle.putServiceTask(SettingsSettings.DOWNLOAD_MAP_TASK, OfflineDataViewModel.PRIORITY)
        bundle.putInt(SettingsComponent.MIN_ZOOM, minZoom)
        bundle.putInt(SettingsComponent.MAX_ZOOM, maxZoom)
        backgroundTaskExecutor.execute(bundle)
    }
}
