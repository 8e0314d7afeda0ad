package pl.norririo.framework.core.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * Opens turn-by-turn navigation to destination in Google Maps.
 */
fun Context.startGoogleMapNavigation(destination: LatLngAlt) {
    startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=${destination.latitude},${destination.longitude}"))
            .setPackage("com.google.android.apps.maps")
    )
}
