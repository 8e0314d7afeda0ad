package pl.norririo.library.mvvm.architecture.widgetModel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

import pl.norririo.coroutinedispatchers.DispatcherProvider

/**
 * The model of one part of a screen: a coroutine scope on the main thread that lives as long as
 * [lifecycleOwner] (e.g. the screen's view model) and is cancelled when it is destroyed.
 */
abstract class BaseWidgetModel(lifecycleOwner: LifecycleOwner) : CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + DispatcherProvider.Main

    init {
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            cancel()
        } else {
            lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) cancel()
            })
        }
    }
}
