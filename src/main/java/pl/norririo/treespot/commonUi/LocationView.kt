/*
 * A horizontal row of a small arrow icon and a text, built in code rather than inflated. Setting
 * distance writes its km and metres text and hides the whole row when the distance is null.
 */
package pl.norririo.treespot.commonUi

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.view_utils_library.dip
import pl.norririo.treespot.commonModel.R

/**
 * An arrow and the distance from the user to a place; it is hidden while the distance is unknown.
 */
class LocationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val arrowImage = ImageView(context).apply { setImageResource(R.drawable.location_arrow) }
    val textView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The arrow is fixed at 12 dp square with a 4 dp gap before the text.
        addView(arrowImage, LayoutParams(dip(12), dip(12)).apply { marginEnd = dip(4) })
        addView(textView)
    }

    var distance: Distance? = null
        set(value) {
            field = value
            textView.text = value?.toStringKmMetres()
            // GONE rather than INVISIBLE, so a row with no distance takes no space in its parent.
            visibility = if (value == null) GONE else VISIBLE
        }

    /**
     * The property's own setter already has the JVM name setDistance, so this method gets another
     * name to avoid the clash.
     */
    @JvmName("showDistance")
    fun setDistance(distance: Distance?) {
        this.distance = distance
    }
}
