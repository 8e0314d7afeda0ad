package pl.norririo.treespot.commonUi

import android.content.res.ColorStateList
import com.google.android.material.bottomappbar.BottomAppBar
import pl.norririo.library.view_utils_library.loadColor
import pl.norririo.treespot.dabrowagornicza.R

/**
 * Gives a screen's bottom bar the app's main colour.
 */
fun BottomAppBar.prepareColor() {
    backgroundTint = ColorStateList.valueOf(context.loadColor(R.color.brand_primary))
}
