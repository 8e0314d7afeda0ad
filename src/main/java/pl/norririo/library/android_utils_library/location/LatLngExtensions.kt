package pl.norririo.library.android_utils_library.location

import com.google.android.gms.maps.model.LatLng

import pl.norririo.library.latLngAlt.LatLngAlt

/** The altitude is dropped: map points have none. */
fun LatLngAlt.toGoogleLatLng() = LatLng(latitude, longitude)
