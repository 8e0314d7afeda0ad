package pl.norririo.treespot.componentFavourites.ui

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar
import pl.norririo.treespot.dabrowagornicza.R

/**
 * Tells the user an item was added to the favourites or removed; shows nothing without a view.
 */
class FavouritesSnackbar(private val context: Context, private val view: View?) {

    /**
     * The snackbar's action runs [showFavourites].
     */
    fun showAdded(showFavourites: () -> Unit) {
        val view = view ?: return
        Snackbar.make(view, context.getString(R.string.added_to_favourites), Snackbar.LENGTH_LONG)
            .setAction(R.string.show_favourites) { showFavourites() }
            .show()
    }

    fun showRemoved() {
        val view = view ?: return
        Snackbar.make(view, context.getString(R.string.removed_from_favourites), Snackbar.LENGTH_SHORT).show()
    }
}
