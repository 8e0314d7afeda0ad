/*
 * Converts between the library's LatLngAlt points, Android Location fixes and Google Maps LatLng;
 * only Location carries its altitude across.
 */
package pl.norririo.library.android_utils_library.location

import com.google.android.gms.maps.model.LatLng

import pl.norririo.library.latLngAlt.LatLngAlt

/** The altitude is dropped: map points have none. */
fun LatLngAlt.toGoogleLatLng() = LatLng(latitude, longitude)

fun android.location.Location.toLatLngAlt(): LatLngAlt = LatLngAlt.create(latitude, longitude, altitude)

/**
 * Map points have no altitude, so create's default of 0 is used.
 */
fun LatLng.toLatLngAlt(): LatLngAlt = LatLngAlt.create(latitude, longitude)
