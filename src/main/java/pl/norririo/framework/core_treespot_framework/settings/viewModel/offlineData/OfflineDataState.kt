package pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData

import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Where an offline data pack stands.
 */
sealed class OfflineDataState {
    object NotDownloaded : OfflineDataState()

    /** Held back: the user allows downloads over Wi-Fi only and the device is not on Wi-Fi. */
    object WaitingForWifi : OfflineDataState()

    data class Downloading(val done: Int, val total: Int) : OfflineDataState()

    object Downloaded : OfflineDataState()

    data class Failed(val message: String) : OfflineDataState()

    companion object {
        private val states = MutableStateFlow<Map<String, OfflineDataState>>(emptyMap())

        /**
         * The state the download task of [taskName] reported last in this process, or else what
         * [directory] holds.
         */
        fun observe(taskName: String, directory: File): StateFlow<Map<String, OfflineDataState>> {
            if (taskName !in states.value) {
                val onDisk = if (directory.walk().any { it.isFile }) Downloaded else NotDownloaded
                states.update { if (taskName in it) it else it + (taskName to onDisk) }
            }
            return states
        }

        fun report(taskName: String, state: OfflineDataState) = states.update { it + (taskName to state) }
    }
}
