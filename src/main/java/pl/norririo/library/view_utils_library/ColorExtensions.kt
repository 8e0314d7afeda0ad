/*
 * Reads colours from resources and theme attributes as ARGB ints and sets them on views. Every
 * attribute helper goes through Context.loadColorAttr. The Fragment versions use requireContext,
 * which throws when the fragment is detached.
 */
package pl.norririo.library.view_utils_library

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment

import pl.norririo.library.view_utils_library.color.ColorValue

@ColorInt
fun Context.loadColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * The colour the theme gives [attr]: a colour resource it points to, or the colour it holds.
 */
@ColorInt
fun Context.loadColorAttr(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    // With resolveRefs true, references between attributes are followed; an attribute the theme
    // lacks throws IllegalStateException.
    check(theme.resolveAttribute(attr, typedValue, true)) { "Attribute $attr is not in the theme" }
    // A nonzero resourceId means the attribute points to a colour resource, which is loaded by its
    // id; otherwise data holds the colour literal itself.
    return if (typedValue.resourceId != 0) loadColor(typedValue.resourceId) else typedValue.data
}

@ColorInt
fun Fragment.loadColorAttr(@AttrRes attr: Int): Int = requireContext().loadColorAttr(attr)

/**
 * The JvmName keeps this from clashing with the extension above, which also compiles to
 * loadColorAttr(Context, int).
 */
@ColorInt
@JvmName("loadColorAttrOf")
fun loadColorAttr(context: Context, @AttrRes attr: Int): Int = context.loadColorAttr(attr)

@ColorInt
@JvmName("loadColorAttrOf")
fun loadColorAttr(fragment: Fragment, @AttrRes attr: Int): Int = fragment.loadColorAttr(attr)

/** This colour with its alpha replaced by [alpha] (0–255). */
@ColorInt
fun Int.setAlphaOnColor(alpha: Int): Int = ColorUtils.setAlphaComponent(this, alpha)

fun TextView.setTextColor(color: ColorValue) = setTextColor(color.color)

fun View.setBackgroundColor(color: ColorValue) = setBackgroundColor(color.color)

fun TextView.setTextColorResource(@ColorRes id: Int) = setTextColor(context.loadColor(id))

fun TextView.setTextColorAttrResource(@AttrRes attr: Int) = setTextColor(context.loadColorAttr(attr))

fun ImageView.setTintColorAttrResource(@AttrRes attr: Int) {
    // valueOf gives one tint for every view state.
    imageTintList = ColorStateList.valueOf(context.loadColorAttr(attr))
}
