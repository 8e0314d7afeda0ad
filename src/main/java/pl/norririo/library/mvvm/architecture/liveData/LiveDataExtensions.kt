package pl.norririo.library.mvvm.architecture.liveData

import android.os.Looper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import pl.norririo.library.lifecycledObject.LifecycledObject

/**
 * Sets the value at once on the main thread and posts it from any other thread.
 */
fun <T> MutableLiveData<T>.changeValue(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
}

/**
 * Sends [value] as a one-shot event, see [observeEvent].
 */
fun <T> MutableLiveData<LifecycledObject<T>>.postEvent(value: T) = changeValue(LifecycledObject(value))

fun <T> LiveData<T>.observeSkipNull(owner: LifecycleOwner, observer: (T & Any) -> Unit) =
    observe(owner) { value -> if (value != null) observer(value) }

/**
 * Hands each event to [observer] once, whichever observer takes it first.
 */
fun <T> LiveData<LifecycledObject<T>>.observeEvent(owner: LifecycleOwner, observer: (T) -> Unit) =
    observe(owner) { event -> event?.getContentIfNotHandled()?.let(observer) }

/**
 * Folds every value of [resultSource] into this state: the next state is [viewStateMapper] of the
 * current one (or [initialValue] while there is none) and the result.
 */
fun <S, R> MediatorLiveData<S>.scanMap(
    initialValue: S,
    resultSource: LiveData<R>,
    viewStateMapper: (S, R) -> S
) {
    addSource(resultSource) { result -> value = viewStateMapper(value ?: initialValue, result) }
}
