package pl.norririo.library.coroutinePermission.staticPermission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

/**
 * Answers whether the app holds the permissions that its location features need.
 */
class SuspendPermissions(val context: Context) {
    fun hasLocationPermission(): Boolean =
        context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
