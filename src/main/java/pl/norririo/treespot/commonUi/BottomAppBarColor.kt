package pl.norririo.treespot.commonUi

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.google.android.material.bottomappbar.BottomAppBar
import pl.norririo.treespot.commonModel.ApplicationPreferences
import pl.norririo.treespot.commonModel.R

/**
 * Colours a screen's bottom bar: the brand colour, or the high-contrast one when the user chose
 * high contrast.
 */
fun BottomAppBar.prepareColor() {
    val color = if (ApplicationPreferences().highContrastEnabled) R.color.high_contrast_bar else R.color.brand_primary
    backgroundTint = ColorStateList.valueOf(ContextCompat.getColor(context, color))
}

@JvmName("prepareBottomAppBarColor")
fun prepareColor(bottomAppBar: BottomAppBar) = bottomAppBar.prepareColor()
