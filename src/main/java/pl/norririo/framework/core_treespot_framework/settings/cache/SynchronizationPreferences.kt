package pl.norririo.framework.core_treespot_framework.settings.cache

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import pl.norririo.library.android_shared_preferences_library.Preferences

/**
 * How the app may download its data: the user's "over Wi-Fi only" choice, off by default.
 */
class SynchronizationPreferences(private val context: Context) :
    Preferences("SYNCHRONIZATION_PREFERENCES", context) {

    private var overWifiOnly by BoolPref(SYNCHRONIZE_OVER_WIFI_ONLY, false)

    fun synchronizeOverWifiOnly(): Boolean = overWifiOnly

    fun putSynchronizeOverWifi(value: Boolean) {
        overWifiOnly = value
    }

    private val network: NetworkCapabilities?
        get() = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .let { it.getNetworkCapabilities(it.activeNetwork) }

    fun isOnline(): Boolean = network != null

    /**
     * Whether the current network may be used for downloads: any network, or Wi-Fi only when the
     * user asked for it.
     */
    fun mayDownloadOnCurrentNetwork(): Boolean =
        network?.let { !overWifiOnly || it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) } ?: false

    companion object {
        const val SYNCHRONIZE_OVER_WIFI_ONLY = "SYNCHRONIZE_OVER_WIFI_ONLY"
    }
}
