package pl.norririo.treespot.commonUi

import android.content.res.ColorStateList
import com.google.android.material.bottomappbar.BottomAppBar
import pl.norririo.library.view_utils_library.loadColorAttr

/**
 * Paints the bottom app bar in the theme's primary colour.
 */
fun BottomAppBar.prepareColor() {
    backgroundTint = ColorStateList.valueOf(context.loadColorAttr(androidx.appcompat.R.attr.colorPrimary))
}

@JvmName("prepareBottomAppBarColor")
fun prepareColor(bottomAppBar: BottomAppBar) = bottomAppBar.prepareColor()
