// Replacement for the map library's safeUpdate: moves or animates the camera without failing.
package library.admistad.pl.map_library.CameraUpdate

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap

/**
 * A bounds update fails while the map view has no size yet; that update is dropped instead of
 * crashing the screen.
 */
fun GoogleMap.safeUpdate(cameraUpdate: CameraUpdate, animate: Boolean) {
    try {
        if (animate) animateCamera(cameraUpdate) else moveCamera(cameraUpdate)
    } catch (e: IllegalStateException) {
        // The map is not laid out yet
    }
}
