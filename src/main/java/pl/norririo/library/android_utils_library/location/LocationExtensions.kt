package pl.norririo.library.android_utils_library.location

import android.location.Location
import pl.norririo.library.latLngAlt.LatLngAlt

fun Location.toLatLngAlt(): LatLngAlt = LatLngAlt.create(latitude, longitude, altitude)
