package pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData

import java.io.File
import pl.norririo.framework.core.network.ServerSetting
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences

/**
 * Downloads the files of an offline data pack into [directory]: [files] gives each file's URL
 * and its path in the directory. It does not start off Wi-Fi when the user allows downloads over
 * Wi-Fi only. Its state goes to [OfflineDataState].
 */
class DownloadOfflineDataTask(
    taskName: String,
    private val directory: File,
    private val preferences: SynchronizationPreferences,
    private val files: () -> List<Pair<String, String>>
) : BackgroundTask(taskName) {

    override suspend fun doExecute(receiver: (TaskState) -> Unit, errorReceiver: (TaskServiceState.ERROR) -> Unit) {
        if (!preferences.mayDownloadOnCurrentNetwork()) {
            OfflineDataState.report(taskName, OfflineDataState.WaitingForWifi)
            return
        }
        receiver(TaskState(taskName, loading = true))
        try {
            val list = files()
            list.forEachIndexed { index, (url, path) ->
                OfflineDataState.report(taskName, OfflineDataState.Downloading(index, list.size))
                val file = File(directory, path)
                file.parentFile?.mkdirs()
                ServerSetting.resolve(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            }
            OfflineDataState.report(taskName, OfflineDataState.Downloaded)
            receiver(TaskState(taskName, ready = true))
        } catch (exception: Exception) {
            OfflineDataState.report(taskName, OfflineDataState.Failed(exception.message ?: exception.javaClass.simpleName))
            errorReceiver(TaskServiceState.ERROR(taskName, exception))
        }
    }

    companion object {
        /** The files listed, one path a line, in the pack's index at [baseUrl]index. */
        fun fromIndex(baseUrl: String): () -> List<Pair<String, String>> = {
            ServerSetting.resolve(baseUrl + "index").readText().lines().map { it.trim() }
                .filter { it.isNotEmpty() }.map { baseUrl + it to it }
        }
    }
}
