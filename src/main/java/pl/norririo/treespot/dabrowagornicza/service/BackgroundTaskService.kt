package pl.norririo.treespot.dabrowagornicza.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.treespot.dabrowagornicza.App

/**
 * Runs the background tasks of every component, the components side by side and each one's tasks
 * one after another in its order; a task that throws and asks for it is run again, up to MAX_RUNS
 * times. The tasks end with the service.
 */
class BackgroundTaskService : LifecycleService() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        val extras = intent?.extras ?: Bundle()
        App.components.map { it.getBackgroundTasks(extras) }.forEach { tasks ->
            lifecycleScope.launch(Dispatchers.IO) { tasks.forEach { run(it) } }
        }
        return START_NOT_STICKY
    }

    private suspend fun run(task: BackgroundTask) {
        repeat(if (task.autoRestartOnFail) MAX_RUNS else 1) {
            try {
                task.doExecute({}, {})
                return
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    companion object {
        private const val MAX_RUNS = 3

        fun start(context: Context, bundle: Bundle?) {
            context.startService(Intent(context, BackgroundTaskService::class.java).apply {
                bundle?.let { putExtras(it) }
            })
        }
    }
}
