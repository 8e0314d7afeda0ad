package pl.norririo.library.mvvm.architecture.liveData.state

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Hands each state to [observer]. A silent state is skipped, unless the observer has not had a
 * state yet (e.g. a new view), which needs the whole current state.
 */
fun <T> LiveData<BoxedValue<T>>.observeStateSkipNull(owner: LifecycleOwner, observer: (T) -> Unit) {
    var received = false
    observe(owner) { boxed ->
        if (boxed != null && (!boxed.isSilent || !received)) {
            received = true
            observer(boxed.value)
        }
    }
}

/**
 * Folds every value of [sources] into the boxed state, as scanMap does.
 */
fun <S, R> MediatorLiveData<BoxedValue<S>>.stateScanMap(
    initialValue: S,
    sources: LiveData<R>,
    map: (S, R) -> S
) = scan(initialValue, sources, map, false)

/**
 * Like [stateScanMap], but the states it makes are silent: observers that already show a state
 * do not render them.
 */
fun <S, R> MediatorLiveData<BoxedValue<S>>.stateSilentScanMap(
    initialValue: S,
    sources: LiveData<R>,
    map: (S, R) -> S
) = scan(initialValue, sources, map, true)

private fun <S, R> MediatorLiveData<BoxedValue<S>>.scan(
    initialValue: S,
    sources: LiveData<R>,
    map: (S, R) -> S,
    isSilent: Boolean
) {
    addSource(sources) { result ->
        value = BoxedValue(map(value?.value ?: initialValue, result), isSilent)
    }
}
