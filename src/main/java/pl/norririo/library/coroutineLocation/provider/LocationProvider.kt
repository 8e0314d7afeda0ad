package pl.norririo.library.coroutineLocation.provider

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions

/**
 * The location last read by readLastLocation, for screens that show distances without waiting.
 */
@Volatile
private var cachedLocation: LocationState = LocationState.NoLocation

val lastCachedLocation: LocationState
    @JvmName("lastCachedLocation") get() = cachedLocation

fun getLastCachedLocation(): LocationState = cachedLocation

/**
 * The last cached location if it is known, else NoLocation.
 */
fun getLastSavedLocation(): LocationState = cachedLocation.takeIf { it is LocationState.Success } ?: LocationState.NoLocation

/**
 * Reads the newest location that the device's providers know, and caches it.
 */
suspend fun SuspendPermissions.getLastLocation(): LocationState = readLastLocation(context, this)

@SuppressLint("MissingPermission")
fun readLastLocation(context: Context, permissions: SuspendPermissions = SuspendPermissions(context)): LocationState {
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val state = when {
        !permissions.hasLocationPermission() -> LocationState.NoPermission
        locationManager.getProviders(true).isEmpty() -> LocationState.LocationDisabled
        else -> locationManager.getProviders(true)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull(Location::getTime)
            ?.let { LocationState.Success(it) }
            ?: LocationState.NoLocation
    }
    if (state is LocationState.Success || cachedLocation !is LocationState.Success) cachedLocation = state
    return state
}
