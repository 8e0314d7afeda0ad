package pl.norririo.library.view_utils_library.color

import android.content.Context

import androidx.annotation.AttrRes

import pl.norririo.library.view_utils_library.loadColorAttr as loadColorAttrInt

/**
 * The colour the theme gives [attr].
 */
fun Context.loadColorAttr(@AttrRes attr: Int) = ColorValue(loadColorAttrInt(attr))
