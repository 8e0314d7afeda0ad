/*
 * Base view model for one offline data pack in settings. start subscribes to the shared
 * OfflineDataState flow and passes on only the state for this task's name, so the view sees what
 * the download task and onDownloadClicked report. A download click checks the network and the
 * preferences first. Subclasses may override onDownloadAllowed.
 */
package pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import pl.norririo.framework.core.taskSystem.ServiceTask
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel

/**
 * One offline data pack: its state, and its download by [task] into [directory].
 */
abstract class OfflineDataViewModel(
    protected val task: ServiceTask,
    private val directory: File,
    protected val preferences: SynchronizationPreferences
) : BaseCoroutineViewModel() {

    private val mutableViewStateData = MutableLiveData<OfflineDataState>()
    val viewStateData: LiveData<OfflineDataState> = mutableViewStateData
    protected val mutableViewEffectData = MutableLiveData<LifecycledObject<OfflineDataViewEffect>>()
    val viewEffectData: LiveData<LifecycledObject<OfflineDataViewEffect>> = mutableViewEffectData
    private var observing: Job? = null

    fun start() {
        // A second call does nothing, so there is never more than one collector.
        if (observing != null) return
        observing = launch {
            // observe fills in the on-disk state when nothing was reported yet for this name; the
            // map is shared by every pack, so distinctUntilChanged drops emissions caused by other
            // packs.
            OfflineDataState.observe(task.name, directory).map { it[task.name] }.distinctUntilChanged()
                .collect { state -> state?.let { mutableViewStateData.value = it } }
        }
    }

    /**
     * Without a network the user is told so; off Wi-Fi with downloads over Wi-Fi only the pack
     * waits; otherwise [onDownloadAllowed].
     */
    fun onDownloadClicked() {
        when {
            !preferences.isOnline() -> mutableViewEffectData.postEvent(OfflineDataViewEffect.NoInternetError)
            // WaitingForWifi is reported into the shared state, not posted as an effect, so it
            // reaches the view through viewStateData.
            !preferences.mayDownloadOnCurrentNetwork() -> OfflineDataState.report(task.name, OfflineDataState.WaitingForWifi)
            else -> onDownloadAllowed()
        }
    }

    protected open fun onDownloadAllowed() {
        // The pack's task, with priority 50, is handed to the view to start in the background task
        // service.
        mutableViewEffectData.postEvent(OfflineDataViewEffect.Synchronize(listOf(task to PRIORITY)))
    }

    companion object {
        const val PRIORITY = 50
    }
}
