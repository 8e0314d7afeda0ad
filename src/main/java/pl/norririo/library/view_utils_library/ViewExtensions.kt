/*
 * Helpers for view visibility, click listeners, layout inflaters, dp-to-pixel sizes, the soft
 * keyboard and text. Several extensions have top-level twins that take the view as an argument,
 * for Java callers.
 */
package pl.norririo.library.view_utils_library

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

import java.util.Locale

fun View.showView() {
    visibility = View.VISIBLE
}

/** Gone: the view takes no space. */
fun View.hideView() {
    visibility = View.GONE
}

/** Invisible: the view keeps its space. */
fun View.evanesceView() {
    visibility = View.INVISIBLE
}

/**
 * Without the JvmName, this would compile to the same showView(View) signature as the extension
 * and clash with it.
 */
@JvmName("showViewOf")
fun showView(view: View) = view.showView()

@JvmName("hideViewOf")
fun hideView(view: View) = view.hideView()

/**
 * False hides the view with GONE, so it gives up its space.
 */
fun View.setVisibilityBoolean(visible: Boolean) = if (visible) showView() else hideView()

fun View.onClick(listener: (View) -> Unit) = setOnClickListener(listener)

fun onClick(view: View, listener: View.OnClickListener) = view.setOnClickListener(listener)

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

/**
 * The getter compiles to getLayoutInflater(View), the same signature as the function below, hence
 * the rename.
 */
@get:JvmName("layoutInflaterOf")
val View.layoutInflater: LayoutInflater
    get() = context.layoutInflater

fun getLayoutInflater(view: View): LayoutInflater = view.layoutInflater

/** [value] density-independent pixels in pixels, rounded down. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun View.dip(value: Int): Int = context.dip(value)

fun Fragment.dip(value: Int): Int = requireContext().dip(value)

fun Context.hideKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * toggleSoftInput is deprecated, hence the suppression; because it toggles, it hides a keyboard
 * that is already shown.
 */
@Suppress("DEPRECATION")
fun Context.showKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

/** The view as drawn now, at its laid-out size. */
fun View.toBitmap(): Bitmap =
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

/**
 * Uses the device's locale, so results vary by language; for example, "I" becomes a dotless "ı" in
 * Turkish.
 */
fun TextView.toLowerCase() {
    text = text.toString().lowercase(Locale.getDefault())
}

fun TextView.setHtml(html: String) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
