/*
 * Shows toasts from a context or a fragment. The fragment versions go through the fragment's
 * nullable context, so both the text and resource versions do nothing without one.
 */
package pl.norririo.library.view_utils_library

import android.content.Context
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Context.toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

fun Context.longToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

/** Skipped once the fragment is detached. */
fun Fragment.toast(message: String) {
    context?.toast(message)
}

fun Fragment.toast(@StringRes message: Int) {
    context?.toast(getString(message))
}
