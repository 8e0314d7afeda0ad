package pl.norririo.library.android_utils_library

import androidx.fragment.app.Fragment

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A value of the fragment's view, e.g. its view binding: made by [initializer] on first use and
 * dropped once the view is destroyed (after onDestroyView), so the next view gets a new one.
 */
fun <T : Any> Fragment.lazyFragment(initializer: () -> T): ReadOnlyProperty<Fragment, T> =
    ViewLifecycleLazy(this, initializer)

private class ViewLifecycleLazy<T : Any>(
    private val fragment: Fragment,
    private val initializer: () -> T
) : ReadOnlyProperty<Fragment, T> {

    private var value: T? = null
    private var observing = false

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (!observing) {
            observing = true
            // The owner becomes null after onDestroyView.
            fragment.viewLifecycleOwnerLiveData.observeForever { owner -> if (owner == null) value = null }
        }
        return value ?: initializer().also { value = it }
    }
}

/**
 * The fragment's activity as [T], e.g. a navigation interface the activity implements.
 */
class ParentActivityDelegate<T> : ReadOnlyProperty<Fragment, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = thisRef.requireActivity() as T
}

/**
 * The fragment's parent fragment as [T].
 */
class ParentFragmentDelegate<T> : ReadOnlyProperty<Fragment, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = thisRef.requireParentFragment() as T
}
