package pl.norririo.framework.core.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * Starts [activity] with [bundle] as its extras.
 */
fun Context.startWithBundle(bundle: Bundle, activity: Class<out Activity>) {
    startWithDefaultAnimation(Intent(this, activity).putExtras(bundle))
}

/**
 * Hands the way to [destination] over to Google Maps' navigation.
 */
fun Context.startGoogleMapNavigation(destination: LatLngAlt) {
    val uri = Uri.parse("google.navigation:q=${destination.latitude},${destination.longitude}")
    startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage("com.google.android.apps.maps"))
}
