package pl.norririo.framework.core_treespot_framework.component

import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import pl.norririo.framework.core.taskSystem.BackgroundTask

/**
 * A feature of the app: its Koin modules, its database and the tasks it runs at start.
 */
interface ApplicationComponent {
    fun initializeGlobalListeners(scope: CoroutineScope) {}

    fun getModules(): List<Module>

    fun onDatabaseManagerCreation(application: Application, url: String)

    suspend fun onDatabaseCreation()

    fun initStartTasks(bundle: Bundle?)

    fun getBackgroundTasks(extras: Bundle): List<BackgroundTask>
}
