package pl.norririo.treespot.guideUi.trip.detail

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import pl.norririo.treespot.guideUi.R

/**
 * The background of the trip's sheet: its top corners are rounded by [cornerRadius] while it is
 * collapsed and straighten as it is pulled up to full height.
 */
class BackgroundCreator(private val context: Context, private val cornerRadius: Int) {

    fun onNewOffset(offset: Float): Drawable {
        val radius = cornerRadius * (1 - offset.coerceIn(0f, 1f))
        return GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.trip_sheet_background))
            cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        }
    }
}
