package pl.norririo.library.navigationViewLibrary.controller

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.navigationEngine.navigation.Navigation
import pl.norririo.library.navigationViewLibrary.NavigationViewState

/**
 * The navigation in progress: follows the device's location updates while navigating, hands each
 * one to the engine and keeps the progress; [closeServiceLiveData] tells the foreground service to
 * close when navigation stops.
 */
class NavigationController(private val context: Context) {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var lastLocation: Location? = null
    private val listener = LocationListener { onLocation(it) }

    private val mutableStateData = MutableLiveData(NavigationViewState())
    val stateData: LiveData<NavigationViewState> = mutableStateData

    /** Unit once navigation has stopped, null while it runs. */
    private val mutableCloseServiceLiveData = MutableLiveData<Unit?>()
    val closeServiceLiveData: LiveData<Unit?> = mutableCloseServiceLiveData

    val isNavigating: Boolean get() = mutableStateData.value?.isNavigating == true

    fun start(navigation: Navigation) {
        if (!isNavigating) {
            mutableCloseServiceLiveData.value = null
            lastLocation = null
            requestUpdates()
        }
        mutableStateData.value = NavigationViewState(navigation, lastLocation?.let { navigation.progress(it.toLatLngAlt()) })
    }

    fun stop() {
        locationManager.removeUpdates(listener)
        mutableStateData.value = NavigationViewState()
        mutableCloseServiceLiveData.value = Unit
    }

    private fun onLocation(location: Location) {
        lastLocation = location
        val navigation = mutableStateData.value?.navigation ?: return
        mutableStateData.value = NavigationViewState(navigation, navigation.progress(location.toLatLngAlt()))
    }

    /**
     * The newest known location first, then every update of the enabled providers; nothing
     * without the location permission.
     */
    @SuppressLint("MissingPermission")
    private fun requestUpdates() {
        if (context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
        val providers = locationManager.getProviders(true)
        lastLocation = providers.mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull(Location::getTime)
        providers.forEach { locationManager.requestLocationUpdates(it, UPDATE_MILLIS, 0f, listener, Looper.getMainLooper()) }
    }

    private companion object {
        const val UPDATE_MILLIS = 1000L
    }
}
