package pl.norririo.treespot.commonUi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.dabrowagornicza.R

/**
 * The distance from the user to an item, behind an arrow; hidden while the distance is unknown.
 */
class LocationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val arrowImage: ImageView
    val textView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_location, this, true)
        arrowImage = findViewById(R.id.location_arrow)
        textView = findViewById(R.id.location_text)
        hideView()
    }

    fun setDistance(distance: Distance?) {
        if (distance == null) {
            hideView()
        } else {
            textView.text = distance.toStringKmMetres()
            showView()
        }
    }
}
