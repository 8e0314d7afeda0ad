package pl.norririo.library.panorama_view

import android.graphics.drawable.Drawable

/**
 * Told whether the panorama's image could be loaded.
 */
interface StatusListener {
    fun onSuccess(drawable: Drawable)
    fun onError()
}
