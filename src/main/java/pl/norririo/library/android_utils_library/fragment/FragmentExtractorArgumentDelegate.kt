package pl.norririo.library.android_utils_library.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A value [extractor] reads from the fragment's arguments on first use; later reads return it.
 */
class FragmentExtractorArgumentDelegate<T>(private val extractor: (Bundle) -> T) : ReadOnlyProperty<Fragment, T> {

    private var extracted = false
    private var value: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (!extracted) {
            value = extractor(thisRef.requireArguments())
            extracted = true
        }
        return value as T
    }
}
