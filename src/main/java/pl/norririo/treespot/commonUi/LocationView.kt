package pl.norririo.treespot.commonUi

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import pl.norririo.library.units.distance.Distance

/**
 * The distance from the user to an item.
 */
class LocationView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    var distance: Distance? = null
        set(value) {
            field = value
            text = value?.toStringKmMetres().orEmpty()
        }
}
