package pl.norririo.framework.core_treespot_framework.component

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.startup.Initializer
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.core_treespot_framework.tasks.CoreTreespotServiceTaskProvider

/**
 * A feature of the app: its Koin modules, its database and the tasks it runs at start.
 */
interface ApplicationComponent {
    fun initializeGlobalListeners(scope: CoroutineScope) {}

    /**
     * Called by the app when it starts, before its database manager is created; a component that
     * needs the app's context keeps it here.
     */
    fun create(context: Context) {}

    /**
     * The components that must be created before this one; none by default.
     */
    fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()

    fun getModules(): List<Module>

    fun onDatabaseManagerCreation(application: Application, url: String)

    suspend fun onDatabaseCreation()

    fun initStartTasks(bundle: Bundle?)

    fun getBackgroundTasks(extras: Bundle): List<BackgroundTask>

    /**
     * The tasks the component runs on request (e.g. a synchronization); null when it has none.
     */
    fun getServiceTaskProvider(preferences: SynchronizationPreferences): CoreTreespotServiceTaskProvider? = null
}
