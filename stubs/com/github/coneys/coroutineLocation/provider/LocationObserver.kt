// Stand-in for coneys' coroutineLocation (not served): location updates from Android's
// LocationManager instead of the fused provider.
package com.github.coneys.coroutineLocation.provider

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.github.coneys.coroutineLocation.state.LocationState
import com.github.coneys.coroutinePermission.CoroutinePermissions
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Hands [onResult] the newest known location and then every update of the enabled providers at
 * the request's interval, until the calling coroutine is cancelled. Without the permission or an
 * enabled provider it hands one NoPermission or LocationDisabled and returns.
 */
@SuppressLint("MissingPermission")
suspend fun observeLocation(
    request: LocationRequest,
    permissions: CoroutinePermissions,
    onResult: (LocationState) -> Unit
) {
    if (!permissions.requestLocation()) return onResult(LocationState.NoPermission)
    val application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    val manager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val providers = manager.getProviders(true)
    if (providers.isEmpty()) return onResult(LocationState.LocationDisabled)
    providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull(Location::getTime)
        ?.let { onResult(LocationState.Success(it)) }
    val listener = LocationListener { onResult(LocationState.Success(it)) }
    suspendCancellableCoroutine<Unit> { continuation ->
        providers.forEach { manager.requestLocationUpdates(it, request.fastestInterval, 0f, listener, Looper.getMainLooper()) }
        continuation.invokeOnCancellation { manager.removeUpdates(listener) }
    }
}
