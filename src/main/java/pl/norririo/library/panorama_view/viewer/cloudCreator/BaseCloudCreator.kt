package pl.norririo.library.panorama_view.viewer.cloudCreator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import pl.norririo.library.panorama_view.model.Marker

/**
 * Makes the cloud shown over a tapped marker: its name on a rounded dark label. Without a
 * [context] the cloud is made with its panorama view's.
 */
open class BaseCloudCreator(protected val context: Context?) {
    open fun createCloud(marker: Marker, parent: ViewGroup): View = TextView(context ?: parent.context).apply {
        val density = resources.displayMetrics.density
        text = marker.name
        setTextColor(Color.WHITE)
        val padding = (8 * density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#CC263238"))
            cornerRadius = 6 * density
        }
    }
}
