package pl.norririo.library.view_utils_library.color

import android.content.res.Resources
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

/**
 * A resolved ARGB colour.
 */
data class ColorValue(@ColorInt val color: Int) {
    companion object {
        fun fromResource(@ColorRes id: Int, resources: Resources) =
            ColorValue(ResourcesCompat.getColor(resources, id, null))
    }
}
