// Stand-in for coneys' coroutinePermission (not served): answers whether the app holds a
// permission. It shows no request dialog, so a permission not granted yet is refused.
package com.github.coneys.coroutinePermission

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager

class CoroutinePermissions private constructor(private val context: Context) {

    suspend fun requestCamera(): Boolean = has(Manifest.permission.CAMERA)

    suspend fun requestLocation(): Boolean =
        has(Manifest.permission.ACCESS_FINE_LOCATION) || has(Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun has(permission: String) = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    companion object {
        /** Bound to the running application, as the library's own start-up provider does. */
        val instance: CoroutinePermissions by lazy {
            val application = Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null) as Application
            CoroutinePermissions(application)
        }
    }
}
