package pl.norririo.treespot.featureSettings.moduleConfiguration

import pl.norririo.framework.core.taskSystem.ServiceTask

/**
 * The settings screen's offline data packs: where they come from and, for the map, the area and
 * zoom levels taken offline.
 */
object SettingsSettings {
    const val minOfflineMapsZoom = 12
    const val maxOfflineMapsZoom = 15

    /** The city centre taken offline: south, west, north, east. */
    val offlineMapArea = listOf(50.30, 19.15, 50.36, 19.25)

    const val OFFLINE_DATA_URL = "https://content.example/dabrowagornicza/offline/"
    const val OFFLINE_PHOTOS_URL = OFFLINE_DATA_URL + "photos/"
    const val OFFLINE_PANORAMAS_URL = OFFLINE_DATA_URL + "panoramas/"
    const val OFFLINE_AUDIO_URL = OFFLINE_DATA_URL + "audio/"
    const val OFFLINE_QUESTS_URL = OFFLINE_DATA_URL + "quests/"

    val DOWNLOAD_PHOTOS_TASK = ServiceTask("download_offline_photos_task")
    val DOWNLOAD_PANORAMAS_TASK = ServiceTask("download_offline_panoramas_task")
    val DOWNLOAD_AUDIO_TASK = ServiceTask("download_offline_audio_task")
    val DOWNLOAD_QUESTS_TASK = ServiceTask("download_offline_quests_task")
    val DOWNLOAD_MAP_TASK = ServiceTask("download_offline_map_task")
}
