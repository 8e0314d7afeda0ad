package pl.norririo.treespot.componentFavourites.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton
import pl.norririo.treespot.dabrowagornicza.R

/**
 * The button that adds an item to the favourites or removes it; its icon and description tell
 * which one a tap does.
 */
class FavouritesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FloatingActionButton(context, attrs) {

    var isInFavourites: Boolean = false
        set(value) {
            field = value
            setImageResource(if (value) R.drawable.ic_favourite_on else R.drawable.ic_favourite_off)
            contentDescription = context.getString(if (value) R.string.remove_from_favourites else R.string.add_to_favourites)
        }

    init {
        isInFavourites = false
    }
}
