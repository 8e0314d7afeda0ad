/*
 * Wraps an ARGB int as its own type; a change of alpha returns a new value.
 */
package pl.norririo.library.view_utils_library.color

import android.content.res.Resources
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils

/**
 * A resolved ARGB colour.
 */
data class ColorValue(@ColorInt val color: Int) {
    @get:ColorInt
    val colorValue: Int
        get() = color

    /** This colour with its alpha replaced by [alpha] (0–255). */
    fun applyAlpha(alpha: Int) = ColorValue(ColorUtils.setAlphaComponent(color, alpha))

    companion object {
        // Passes a null theme, so a colour resource that refers to theme attributes is not
        // resolved against any theme.
        fun fromResource(@ColorRes id: Int, resources: Resources) =
            ColorValue(ResourcesCompat.getColor(resources, id, null))
    }
}
