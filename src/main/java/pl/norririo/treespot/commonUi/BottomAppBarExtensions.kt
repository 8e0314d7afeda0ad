package pl.norririo.treespot.commonUi

import android.content.res.ColorStateList
import com.google.android.material.bottomappbar.BottomAppBar
import pl.norririo.library.view_utils_library.loadColorAttr

/**
 * Paints the bar in the theme's primary colour and its navigation icon in the colour drawn on it.
 */
fun BottomAppBar.prepareColor() {
    backgroundTint = ColorStateList.valueOf(context.loadColorAttr(com.google.android.material.R.attr.colorPrimary))
    navigationIcon?.setTint(context.loadColorAttr(com.google.android.material.R.attr.colorOnPrimary))
}

@JvmName("prepareBottomAppBarColor")
fun prepareColor(bottomAppBar: BottomAppBar) = bottomAppBar.prepareColor()
