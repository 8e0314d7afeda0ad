/*
 * Declares one offline data view model per pack. Each binds a download task from SettingsSettings
 * to its file type's folder and the shared synchronization preferences. The task and folder pairs
 * match the ones getBackgroundTasks in SettingsComponent builds, so a view model and its download
 * refer to the same folder. The map view model alone changes what happens when a download is
 * allowed.
 */
package pl.norririo.treespot.featureSettings.viewModels

import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.file.FileType
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData.OfflineDataViewEffect
import pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData.OfflineDataViewModel
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.treespot.featureSettings.moduleConfiguration.SettingsSettings

/**
 * Resolved from the app's file settings each time a view model is constructed.
 */
private fun folder(type: FileType) = TreespotApplication.fileSettings.getFileProvider(type)

class OfflinePhotosViewModel(preferences: SynchronizationPreferences) :
    OfflineDataViewModel(SettingsSettings.DOWNLOAD_PHOTOS_TASK, folder(FileType.PHOTO), preferences)

class OfflinePanoramasViewModel(preferences: SynchronizationPreferences) :
    OfflineDataViewModel(SettingsSettings.DOWNLOAD_PANORAMAS_TASK, folder(FileType.PANORAMA), preferences)

class OfflineAudioViewModel(preferences: SynchronizationPreferences) :
    OfflineDataViewModel(SettingsSettings.DOWNLOAD_AUDIO_TASK, folder(FileType.AUDIO), preferences)

class OfflineQuestsViewModel(preferences: SynchronizationPreferences) :
    OfflineDataViewModel(SettingsSettings.DOWNLOAD_QUESTS_TASK, folder(FileType.QUEST), preferences)

/**
 * The offline map is set up on the map area screen before it downloads.
 */
class OfflineMapViewModel(preferences: SynchronizationPreferences) :
    OfflineDataViewModel(SettingsSettings.DOWNLOAD_MAP_TASK, folder(FileType.AMISTAD_MAP), preferences) {
    // Does not call super; it posts the MapCreator effect for the screen to handle instead.
    override fun onDownloadAllowed() {
        mutableViewEffectData.postEvent(OfflineDataViewEffect.MapCreator)
    }
}
