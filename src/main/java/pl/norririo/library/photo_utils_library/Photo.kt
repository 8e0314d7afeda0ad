package pl.norririo.library.photo_utils_library

import androidx.annotation.DrawableRes

/**
 * Where a picture comes from.
 */
sealed class Photo {
    data class Resource(@DrawableRes val resId: Int) : Photo()
}
