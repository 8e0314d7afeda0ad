package pl.norririo.treespot.commonUi

import android.content.res.ColorStateList
import com.google.android.material.bottomappbar.BottomAppBar
import pl.norririo.library.view_utils_library.loadColorAttr
import com.google.android.material.R as MaterialR

/**
 * Paints a screen's bottom bar in the theme's primary colour, with its navigation and overflow
 * icons in the colour meant for content on it.
 */
fun BottomAppBar.prepareColor() {
    backgroundTint = ColorStateList.valueOf(context.loadColorAttr(MaterialR.attr.colorPrimary))
    val onPrimary = context.loadColorAttr(MaterialR.attr.colorOnPrimary)
    navigationIcon?.setTint(onPrimary)
    overflowIcon?.setTint(onPrimary)
}

@JvmName("prepareBottomAppBarColor")
fun prepareColor(bottomAppBar: BottomAppBar) = bottomAppBar.prepareColor()
