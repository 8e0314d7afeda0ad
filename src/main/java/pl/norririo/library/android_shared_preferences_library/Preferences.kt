/*
 * Lets a subclass declare typed properties backed by one private SharedPreferences file, e.g. var
 * seen by BoolPref("seen", false). Each read and each write goes to that file directly.
 */
package pl.norririo.library.android_shared_preferences_library

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A SharedPreferences file whose values subclasses declare as delegated properties.
 */
abstract class Preferences(name: String, context: Context) {
    private val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * The delegate is inner, so it reads the file of the Preferences instance that holds it.
     */
    inner class BoolPref(private val key: String, private val default: Boolean) : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = preferences.getBoolean(key, default)
        // apply() saves in the background, while the new value can be read at once through the
        // same preferences object.
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) =
            preferences.edit().putBoolean(key, value).apply()
    }

    inner class IntPref(private val key: String, private val default: Int) : ReadWriteProperty<Any, Int> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = preferences.getInt(key, default)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) =
            preferences.edit().putInt(key, value).apply()
    }
}
