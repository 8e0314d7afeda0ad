package pl.norririo.treespot.commonUi

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import pl.norririo.library.units.distance.Distance

/**
 * How far a place is from the user: an arrow and the distance. Hidden while the distance is
 * unknown.
 */
class LocationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val arrowImage = ImageView(context).apply { setImageResource(android.R.drawable.ic_menu_mylocation) }
    val textView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(arrowImage)
        addView(textView)
        visibility = GONE
    }

    fun setDistance(distance: Distance?) {
        visibility = if (distance == null) GONE else VISIBLE
        textView.text = distance?.toStringKmMetres()
    }
}
