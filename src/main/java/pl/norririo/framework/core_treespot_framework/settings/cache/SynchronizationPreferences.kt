package pl.norririo.framework.core_treespot_framework.settings.cache

import android.content.Context

/**
 * How the app synchronizes its data: whether it waits for Wi-Fi.
 */
class SynchronizationPreferences(context: Context) {
    private val preferences = context.getSharedPreferences("synchronization_preferences", Context.MODE_PRIVATE)

    fun synchronizeOverWifiOnly(): Boolean = preferences.getBoolean(OVER_WIFI_ONLY, false)

    fun putSynchronizeOverWifi(overWifiOnly: Boolean) = preferences.edit().putBoolean(OVER_WIFI_ONLY, overWifiOnly).apply()

    private companion object {
        const val OVER_WIFI_ONLY = "synchronize_over_wifi_only"
    }
}
