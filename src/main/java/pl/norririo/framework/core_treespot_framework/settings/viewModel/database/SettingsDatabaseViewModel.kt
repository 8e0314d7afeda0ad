/*
 * Drives the database section of settings: it checks whether every database manager reports its
 * database as current, and it starts a synchronization by posting the tasks as a view effect for
 * the view to run. State goes out through viewStateData, and one-off effects go through
 * viewEffectData wrapped in LifecycledObject. A synchronization waits for update events from the
 * managers, or for a timeout, and then runs the check again.
 */
package pl.norririo.framework.core_treespot_framework.settings.viewModel.database

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core_database.main.DatabaseManager
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel

/**
 * Whether the app's databases are the ones the server has, and their synchronization: the
 * [tasks] download them in the background task service.
 */
class SettingsDatabaseViewModel(
    private val databaseManagers: List<DatabaseManager>,
    private val tasks: List<Pair<ServiceTask, Int>>
) : BaseCoroutineViewModel() {

    private val mutableViewStateData = MutableLiveData<SettingsViewState>()
    val viewStateData: LiveData<SettingsViewState> = mutableViewStateData
    private val mutableViewEffectData = MutableLiveData<LifecycledObject<SettingsDatabaseViewEffect>>()
    val viewEffectData: LiveData<LifecycledObject<SettingsDatabaseViewEffect>> = mutableViewEffectData

    fun start() = checkUpdateTime()

    fun checkUpdateTime() {
        // Set before launching so the view shows checking at once; each state replaces the whole
        // previous one, so an earlier error or up-to-date flag is cleared meanwhile.
        mutableViewStateData.value = SettingsViewState(loadingType = LoadingType.CHECKING)
        launch {
            mutableViewStateData.value = try {
                // all stops at the first manager that is out of date; with no managers the result
                // is true.
                val upToDate = withContext(DispatcherProvider.IO) { databaseManagers.all { it.isDatabaseUpToDate() } }
                SettingsViewState(isDatabaseUpToDate = upToDate)
            } catch (exception: Exception) {
                // Any failure ends loading and shows the exception's message, or its class name
                // when the message is null.
                SettingsViewState(showError = true, errorMessage = exception.message ?: exception.javaClass.simpleName)
            }
        }
    }

    /**
     * Asks for the download of every database, then checks again once each one has been replaced
     * (or the time for it is up).
     */
    fun onUpdateDatabaseClicked() {
        mutableViewStateData.value = SettingsViewState(loadingType = LoadingType.SYNCHRONIZING)
        launch {
            // One flow carrying the update events of every manager.
            val updates = merge(*databaseManagers.map { it.observeDatabaseUpdate }.toTypedArray())
            // Started undispatched, so the collection is subscribed before the effect is posted
            // and a quick update is not missed. It ends after as many events as there are
            // managers, counted over all of them together, or after SYNCHRONIZATION_TIMEOUT (60
            // s), with nothing thrown.
            val waiting = launch(start = CoroutineStart.UNDISPATCHED) { withTimeoutOrNull(SYNCHRONIZATION_TIMEOUT) { updates.take(databaseManagers.size).collect {} } }
            mutableViewEffectData.postEvent(SettingsDatabaseViewEffect.Synchronize(tasks))
            waiting.join()
            // The check runs whether the wait finished or timed out, so the state always leaves
            // SYNCHRONIZING.
            checkUpdateTime()
        }
    }

    private companion object {
        const val SYNCHRONIZATION_TIMEOUT = 60_000L
    }
}
